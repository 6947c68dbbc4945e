/*
 * Reads the outcome and order details from the intent once in onCreate and switches between the
 * success and failure layouts. On success it also empties the stored cart and may show a rating
 * form. Pressing rate turns the star count into a label and posts it through HomeManager, whose
 * callbacks return to this activity through OrderFeedbackPostListener and swap the form for the
 * server's reply. Back, the back icon and continue all go to MainActivity.
 */
package in.wellerio.reseller.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.home.OrderFeedbackPostListener;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.RatingView;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows the result of the payment page (boolean STATUS) with the order id, amount, date and
 * telephone. After a successful payment the local cart is cleared and a signed-in customer can
 * rate the order.
 */
public class PaymentStatusActivity extends AppCompatActivity implements OrderFeedbackPostListener {

    @BindView(R.id.back_imageview)
    ImageView backImageView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.continue_shopping)
    Button continueButton;
    @BindView(R.id.success_layout)
    LinearLayout successLayout;
    @BindView(R.id.failure_layout)
    LinearLayout failureLayout;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    @BindView(R.id.date)
    TextView dateTextView;
    @BindView(R.id.order_id_textview)
    TextView orderIdTextView;
    @BindView(R.id.mobile_textview)
    TextView mobileTextView;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;
    @BindView(R.id.rating_LinearLayout)
    LinearLayout ratingLinearLayout;
    @BindView(R.id.rating_feedback)
    TextView ratingFeedback;
    @BindView(R.id.ratingbar)
    RatingView ratingView;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    /**
     * Kept from the intent because the feedback request needs it after onCreate.
     */
    private String orderId;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        ButterKnife.bind(this);
        AppPreference preference = new AppPreference(this);
        // A missing STATUS extra reads as false, so the failure layout is shown.
        boolean status = getIntent().getBooleanExtra("STATUS", false);
        orderId = getIntent().getStringExtra("ORDER_ID");
        // These four values are shown in both outcomes.
        orderIdTextView.setText(orderId);
        amountTextView.setText(getIntent().getStringExtra("AMOUNT"));
        dateTextView.setText(getIntent().getStringExtra("DATE"));
        mobileTextView.setText(getIntent().getStringExtra("MOBILE"));
        if (status) {
            titleTextView.setText(R.string.payment_success);
            successLayout.setVisibility(View.VISIBLE);
            failureLayout.setVisibility(View.GONE);
            // Order feedback belongs to a signed-in customer, so a guest is not offered the rating.
            ratingLinearLayout.setVisibility(preference.getUserid() != null ? View.VISIBLE : View.GONE);
            // The order now holds the cart, so the local cart and the badge count are emptied.
            CartTable cartTable = new CartTable(this);
            // The table is opened for the delete and closed straight after; the CartTable object
            // is not kept.
            cartTable.openCartTable();
            cartTable.deleteCartTable();
            cartTable.closeCartTable();
            // Keeps the stored cart count in step with the now empty table.
            preference.setSetCartSize(0);
        } else {
            titleTextView.setText(R.string.payment_failed);
            successLayout.setVisibility(View.GONE);
            failureLayout.setVisibility(View.VISIBLE);
            ratingLinearLayout.setVisibility(View.GONE);
        }
        // The reply line stays hidden until onSuccessOrderFeedbackPost fills it.
        ratingFeedback.setVisibility(View.GONE);
    }

    /**
     * Back and continue both return to the home screen, since the payment page is finished.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity in the task and removes
        // the screens above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.back_imageview, R.id.continue_shopping, R.id.rate_button})
    public void onClick(View view) {
        // The keyboard is hidden first, since the comment field may still have focus when a button
        // is tapped.
        Utils.hideKeyboard(this);
        if (view.getId() == R.id.back_imageview || view.getId() == R.id.continue_shopping) {
            onBackPressed();
        } else if (view.getId() == R.id.rate_button) {
            // A rating of 0 means no star was chosen, so nothing is sent.
            if (ratingView.getRating() == 0) {
                Utils.setSnackBar(ratingLinearLayout, getString(R.string.error_rate_overall));
                return;
            }
            // Above 3 stars is "Happy", above 1 up to 3 "Satisfied", otherwise "Dissatisfied".
            String overall;
            // For example, 4 gives "Happy", 2 gives "Satisfied" and 1 gives "Dissatisfied".
            if (ratingView.getRating() > 3) {
                overall = "Happy";
            } else if (ratingView.getRating() > 1) {
                overall = "Satisfied";
            } else {
                overall = "Dissatisfied";
            }
            // The listener is registered before sending, so the response callbacks reach this
            // activity.
            HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
            // The label, the star value as a string and the trimmed comment go with the order id;
            // an empty comment is sent as an empty string.
            HomeManager.getInstance().sendOrderFeedbackPostRequest(orderId, overall,
                    String.valueOf(ratingView.getRating()), commentEditText.getText().toString().trim());
        }
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // The form is replaced by the message from the review response that HomeManager holds.
        ratingLinearLayout.setVisibility(View.GONE);
        ratingFeedback.setVisibility(View.VISIBLE);
        ratingFeedback.setText(HomeManager.getInstance().getWriteReviewResponsePojo().getMessage());
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        // The error text comes from the same response object that HomeManager holds after the
        // request.
        Toast.makeText(this, HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        // The timeout text is supplied by the caller.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
