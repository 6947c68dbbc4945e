/*
 * Collects feedback for one order, made up of a Happy, Satisfied or Dissatisfied choice, a star
 * rating and a comment, and posts it through HomeManager. Clicks on the three choice labels go to
 * updateStatusTextView. It highlights the new choice, restores the previous one to its default
 * look, and records the matching text in overAllRating. Submit checks that a rating was given,
 * registers this fragment as the feedback listener and sends the request. The result comes back
 * through the OrderFeedbackPostListener callbacks, which show the server message or error as a
 * toast.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.OrderFeedbackPostListener;
import in.wellerio.reseller.utility.RatingView;
import in.wellerio.reseller.utility.Utils;

public class ReviewFragment extends Fragment implements OrderFeedbackPostListener {
    @BindView(R.id.happy_textview)
    TextView happyTextView;
    @BindView(R.id.satisfied_textview)
    TextView satisfiedTextView;
    @BindView(R.id.dissatisfied_textview)
    TextView dissatisfiedTextView;
    @BindView(R.id.parent_layout)
    ScrollView parentLayout;
    @BindView(R.id.ratingview)
    RatingView ratingView;
    @BindView(R.id.comment_edittext)
    EditText commentEditText;
    @BindColor(R.color.colorAccent)
    int selectedColor;
    @BindColor(R.color.white)
    int whiteColor;
    @BindColor(R.color.grey)
    int greyColor;
    @BindDrawable(R.drawable.contact_edittext_background)
    Drawable nonSelectedDrawable;
    private Context context;
    private OrderDetail orderDetail;
    /**
     * Starts at 0 to match the default overAllRating of "Happy"; the two fields must be kept in
     * step.
     */
    private int selectedStatus = 0;
    private String overAllRating = "Happy";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_order_review, container, false);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding an OrderDetail parcelable under
        // "DATA", or getArguments returns null and this throws.
        orderDetail = (OrderDetail) getArguments().getParcelable("DATA");
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the toasts in the result callbacks.
        this.context = context;
    }

    @OnClick({R.id.happy_textview, R.id.satisfied_textview, R.id.dissatisfied_textview, R.id.submit_button})
    public void onClick(View view) {
        // Hiding the keyboard is best effort; a failure is logged to Crashlytics and the click is
        // still handled.
        try {
            Utils.hideKeyboard(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
        switch (view.getId()) {
            case R.id.happy_textview:
                updateStatusTextView(0);
                break;

            case R.id.satisfied_textview:
                updateStatusTextView(1);

                break;

            case R.id.dissatisfied_textview:
                updateStatusTextView(2);

                break;

            case R.id.submit_button:
                // Without an order there is nothing to post, so submit does nothing.
                if (orderDetail != null) {
                    final String ratingValue = String.valueOf(ratingView.getRating());
                    final String commentText = commentEditText.getText().toString().trim();

                    // A rating of 0 means no stars were chosen; the user sees a snackbar and no
                    // request is sent.
                    if (ratingView.getRating() == 0) {
                        Utils.setSnackBar(parentLayout, getString(R.string.error_rate_overall));
                        return;
                    }

                    // The listener is registered before sending so that the result callbacks reach
                    // this fragment.
                    HomeManager.getInstance().registerOrderFeedbackPostListerner(this);
                    HomeManager.getInstance().sendOrderFeedbackPostRequest(orderDetail.getOrder_id(), overAllRating, ratingValue, commentText);

                }
                break;
        }
    }

    private void updateStatusTextView(int option) {
        ////0: Happy, 1: Satisfied, 2: Dissatisfied///

        if (selectedStatus == option) {
            // Choosing the current option again leaves colors and overAllRating unchanged.
            // Example: going from Happy (0) to Dissatisfied (2) highlights Dissatisfied, resets
            // Happy to grey on the default drawable, and sets selectedStatus to 2.
            return;
        }

        if (option == 0) {
            overAllRating = "Happy";
            happyTextView.setBackgroundColor(selectedColor);
            happyTextView.setTextColor(whiteColor);
        } else if (option == 1) {
            overAllRating = "Satisfied";
            satisfiedTextView.setBackgroundColor(selectedColor);
            satisfiedTextView.setTextColor(whiteColor);
        } else if (option == 2) {
            overAllRating = "Dissatisfied";
            dissatisfiedTextView.setBackgroundColor(selectedColor);
            dissatisfiedTextView.setTextColor(whiteColor);
        }

        // The previous choice is reset only after the new one is highlighted, and selectedStatus
        // is updated last so this step still sees the old value.
        if (selectedStatus == 0) {
            happyTextView.setBackground(nonSelectedDrawable);
            happyTextView.setTextColor(greyColor);
        } else if (selectedStatus == 1) {
            satisfiedTextView.setBackground(nonSelectedDrawable);
            satisfiedTextView.setTextColor(greyColor);
        } else if (selectedStatus == 2) {
            dissatisfiedTextView.setBackground(nonSelectedDrawable);
            dissatisfiedTextView.setTextColor(greyColor);
        }

        selectedStatus = option;
    }

    @Override
    public void onSuccessOrderFeedbackPost() {
        // The message is read from the response HomeManager stored for this request, not passed in
        // the callback.
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedOrderFeedbackPost() {
        Toast.makeText(context, HomeManager.getInstance().getWriteReviewResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutOrderFeedbackPost(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
