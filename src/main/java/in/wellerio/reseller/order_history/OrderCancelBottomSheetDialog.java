/*
 * Lets the user enter a comment and cancel an order from a bottom sheet. Submit shows a progress
 * dialog the user cannot dismiss, registers this fragment with OrderHistoryManager as its cancel
 * listener and sends the request for the order id taken from the arguments. The manager then calls
 * one of the three listener methods. Success closes the sheet through the Communicator with true
 * and toasts the server message. Failure or timeout leave the sheet open with the error text
 * shown, and Close reports false through the Communicator.
 */
package in.wellerio.reseller.order_history;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.wellerio.reseller.R;

@SuppressLint("ValidFragment")
public class OrderCancelBottomSheetDialog extends BottomSheetDialogFragment implements CancelOrderListener {

    /**
     * Receives true after a successful cancel and false when the user presses close.
     */
    interface Communicator {

        void closeDialog(boolean cancelStatus);

    }

    @BindView(R.id.comment_edittext)
    EditText commentEditText;
    @BindView(R.id.error_textview)
    TextView errorTextView;

    private Communicator communicator;
    private ProgressDialog progressDialog;
    private String orderId;
    private Unbinder unbinder;
    private Context context;


    public OrderCancelBottomSheetDialog() {
    }

    public OrderCancelBottomSheetDialog(Communicator communicator) {
        this.communicator = communicator;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_order_cancel, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The fragment must be given arguments holding "ORDER_ID" before it is shown; this value
        // is sent with the cancel request.
        orderId = getArguments().getString("ORDER_ID");
        // Uses the context saved in onAttach, which the fragment lifecycle runs before
        // onCreateView.
        progressDialog = new ProgressDialog(context);
        // Because the dialog is not cancelable, it stays up until one of the listener callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.close_button, R.id.submit_button})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.close_button:
                communicator.closeDialog(false);
                break;

            case R.id.submit_button:
                progressDialog.show();
                final String comment = commentEditText.getText().toString().trim();
                // Registering before sending makes sure the manager already holds this listener
                // when the response comes back.
                OrderHistoryManager.getInstance().registerCancelOrderListener(OrderCancelBottomSheetDialog.this);
                // The notify flag is always passed as true from here.
                OrderHistoryManager.getInstance().sendOrderCancelRequest(orderId, comment, true);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view references and click listeners that ButterKnife bound in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onSuccessCancelOrder() {

        // isVisible keeps a late callback from touching the views of a sheet that is no longer
        // shown.
        if (isVisible()) {
            progressDialog.dismiss();
            communicator.closeDialog(true);
            Toast.makeText(context, OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailedCancelOrder() {

        if (isVisible()) {
            progressDialog.dismiss();
            // The text goes through Html.fromHtml, so markup in the message is displayed as
            // formatted text.
            errorTextView.setText(Html.fromHtml(OrderHistoryManager.getInstance().getOrderCancelResponsePojo().getErrorMessage()));
        }
    }

    @Override
    public void onTimeoutCancelOrder(String errorMessage) {

        if (isVisible()) {
            progressDialog.dismiss();
            errorTextView.setText(errorMessage);
        }
    }

}
