/*
 * Shows a dialog where the user rates an order overall and for delivery, adds a comment and
 * submits it. The constructor reads the order id, delivery date, amount and FROM_FLAG from the
 * given Bundle. onCreate fills the header from those values, and a submit validates the ratings
 * and sends them through HomeManager. HomeManager then calls back into this dialog with success,
 * failure or timeout. Without a Bundle, onCreate hides the header and the submit button does
 * nothing.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.OrderFeedbackPostListener;
import in.wellerio.reseller.utility.RatingView;

public class OrderReviewDialog extends AlertDialog implements View.OnClickListener, OrderFeedbackPostListener {
    private Context context;
    private RatingView overAllRatingBar;
    private RatingView deliveryBoyRatingBar;
    private EditText commentEditText;
    private TextView warningTextView;
    private String orderId;
    /**
     * Read from "FROM_FLAG". A value of 1 makes a successful post reload order details through the
     * context. It stays 0 when no Bundle is passed.
     */
    private int fromFlag = 0;
    private String deliveryDate;
    private String amount;
    /**
     * Kept so onCreate and onClick can test whether order data was supplied.
     */
    private Bundle bundle;

    public OrderReviewDialog(@NonNull Context context, Bundle bundle) {
        super(context);
        this.context = context;
        this.bundle = bundle;
        // Bundle.getString gives null for a missing key, so absent extras leave these fields null.
        if (this.bundle != null) {
            orderId = this.bundle.getString("ORDER_ID");
            deliveryDate = this.bundle.getString("DELIVERY_DATE");
            amount = this.bundle.getString("AMOUNT");
            fromFlag = this.bundle.getInt("FROM_FLAG");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_order_review);
        overAllRatingBar = (RatingView) findViewById(R.id.rate_overall);
        deliveryBoyRatingBar = (RatingView) findViewById(R.id.rate_delivery);
        TextView orderIdTextView = (TextView) findViewById(R.id.order_id_textview);
        TextView deliveryDateTextView = (TextView) findViewById(R.id.delivery_date_textview);
        TextView amountTextView = (TextView) findViewById(R.id.amount_textview);
        Button submitButton = (Button) findViewById(R.id.submit_button);
        commentEditText = (EditText) findViewById(R.id.comment_edittext);
        warningTextView = (TextView) findViewById(R.id.warning_textview);
        ((ImageView) findViewById(R.id.closeImageView)).setOnClickListener(this);
        submitButton.setOnClickListener(this);
        if (this.bundle != null) {
            orderIdTextView.setText(context.getString(R.string.order_id) + " " + orderId);
            deliveryDateTextView.setText(context.getString(R.string.delivery_date) + " " + deliveryDate);
            // The amount may already carry the rupee sign, so the sign is added only when it is
            // absent. For example, "500" becomes the amount label, a space, then "₹500".
            if (amount.contains("₹")){
                amountTextView.setText(context.getString(R.string.amount) + " " + amount);
            }else {
                amountTextView.setText(context.getString(R.string.amount) + " ₹" + amount);
            }
        } else {
            // With no order data, all three header views are removed from the layout rather than
            // shown blank.
            orderIdTextView.setVisibility(View.GONE);
            deliveryDateTextView.setVisibility(View.GONE);
            amountTextView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.closeImageView:
                dismiss();
                break;

            case R.id.submit_button:
                // Submission needs the Bundle's order id, so without a Bundle the submit tap is
                // ignored.
                if (this.bundle != null) {
                    String deliveryRatingString = String.valueOf(deliveryBoyRatingBar.getRating());
                    String comment = commentEditText.getText().toString().trim();
                    // Clears any earlier warning before checking again, so an old message does not
                    // outlive a corrected input.
                    warningTextView.setText(null);
                    warningTextView.setVisibility(View.GONE);

                    // Only the overall rating is required. The delivery rating and comment are
                    // sent whatever they hold.
                    if (overAllRatingBar.getRating() == 0) {
                        warningTextView.setVisibility(View.VISIBLE);
                        warningTextView.setText(R.string.error_rate_overall);
                        return;
                    }

                    String star;
                    // Maps the overall rating to a word label. Above 3 (4 or 5) gives "Happy", 2
                    // or 3 gives "Satisfied", and anything else gives "Dissatisfied". Zero has
                    // already returned above, so in practice "Dissatisfied" means 1, for example.
                    if (overAllRatingBar.getRating() > 3) {
                        star = "Happy";
                    } else if (overAllRatingBar.getRating() > 1 && overAllRatingBar.getRating() <= 3) {
                        star = "Satisfied";
                    } else {
                        star = "Dissatisfied";
                    }
                    // Registering before sending ensures the result callbacks reach this dialog.
                    HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                    HomeManager.getInstance().sendOrderFeedbackPostRequest(orderId, star,
                            deliveryRatingString, comment);
                }

                break;
        }
    }


    @Override
    public void onSuccessOrderFeedbackPost() {
        // The message is read from the response object HomeManager keeps after the post.
        Toast.makeText(context,
                HomeManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        // The user may have closed the dialog with the close icon while the post was pending, so
        // it is dismissed only if still showing.
        if (isShowing()) {
            dismiss();
        }

        // With flag 1, the dialog must have been built with an OrderDetailsActivity context,
        // because the context is cast to it here to re-request the order details.
        if (fromFlag == 1) {
            ((OrderDetailsActivity) context).orderDetailsRequest();
        }
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        // While the dialog is open, the error goes into its warning line so the user can retry.
        // Otherwise a toast is the only visible place for it.
        if (isShowing()) {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage());
        } else {
            Toast.makeText(context,
                    HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        // Handles a timeout the same way as a failure, but shows the message passed in rather than
        // one from the response object.
        if (isShowing()) {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(message);
        } else {
            Toast.makeText(context,
                    message, Toast.LENGTH_SHORT).show();
        }
    }
}
