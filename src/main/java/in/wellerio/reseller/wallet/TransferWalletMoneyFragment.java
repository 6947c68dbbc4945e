/*
 * Collects an amount and a password in a bottom sheet and sends a wallet transfer to the payee
 * passed in through the arguments. The EMAIL, NAME and PAYEE_ID arguments are read when the view
 * is created, and the name and email are shown in the header. The pay button first checks the
 * amount and then the password, and only if both pass registers this fragment with WalletManager
 * and sends the request. Each outcome is shown in a colored warning card for three seconds, and
 * after a success the sheet then closes.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.R;

public class TransferWalletMoneyFragment extends BottomSheetDialogFragment implements TransferWalletMoneyListener {

    @BindView(R.id.customer_name_textview)
    TextView nameTextView;
    @BindView(R.id.mobile_textview)
    TextView mobileTextView;
    @BindView(R.id.amount_edittext)
    EditText amountEditText;
    @BindView(R.id.password_edittext)
    EditText passwordEditText;
    @BindView(R.id.password_input_layout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.amount_input_layout)
    TextInputLayout amountInputLayout;
    @BindView(R.id.warningCardview)
    CardView warningCardView;
    @BindView(R.id.warning_textview)
    TextView warning_textView;

    /**
     * Set in onAttach, which runs before onCreateView uses it to load the font asset.
     */
    private Context context;
    private String email, payee_id;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_wallet_transfer, container, false);
        ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // The arguments bundle must be present. EMAIL is shown in the mobile field and is also
        // sent with the transfer.
        email = bundle.getString("EMAIL");
        String name = bundle.getString("NAME");
        payee_id = bundle.getString("PAYEE_ID");

        nameTextView.setText(name);
        mobileTextView.setText(email);

        Typeface quicksand_regular = Typeface.createFromAsset(context.getAssets(), "fonts/quicksand_regular.otf");
        passwordEditText.setTypeface(quicksand_regular);
        passwordEditText.setTransformationMethod(new PasswordTransformationMethod());

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @OnClick({R.id.close_imageview, R.id.pay_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close_imageview:
                dismiss();
                break;
            case R.id.pay_button:
                String amount = amountEditText.getText().toString().trim();
                String password = passwordEditText.getText().toString().trim();

                // The checks short-circuit, so a bad amount stops the password from being checked.
                // The request sends the trimmed values read above.
                if (validateAmount() && validatePassword()) {
                    WalletManager.getInstance().registerTransferWalletMoneyListener(TransferWalletMoneyFragment.this);
                    WalletManager.getInstance().sendTransferRequest(email, payee_id, amount, password);
                }
                break;
        }
    }

    private void showMessageDialog(final String message, final String color, final boolean status) {

        warningCardView.setVisibility(View.VISIBLE);
        // The color must be a string Color.parseColor accepts, such as "#87be4c". The message is
        // shown as HTML.
        warningCardView.setCardBackgroundColor(Color.parseColor(color));
        warning_textView.setText(Html.fromHtml(message));

        // After 3000 ms the card is hidden with a transition. The sheet is dismissed only after a
        // success and only if it is still visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                TransitionManager.beginDelayedTransition(warningCardView);
                if (warningCardView.getVisibility() == View.VISIBLE) {
                    warningCardView.setVisibility(View.GONE);
                }
                if (status && isVisible()) {
                    dismiss();
                }
            }
        }, 3000);
    }

    @Override
    public void onSuccessTransferWalletMoney() {
        showMessageDialog(WalletManager.getInstance().getTransferWalletMoneyResponsePojo().getMessage(), "#87be4c", true);
    }

    @Override
    public void onFailedTransferWalletMoney() {
        showMessageDialog(WalletManager.getInstance().getTransferWalletMoneyResponsePojo().getErrorMessage(), "#FCA002", false);
    }

    @Override
    public void onTimeoutTransferWalletMoney(String message) {
        showMessageDialog(message, "#FCA002", false);
    }

    /**
     * Accepts whole numbers above zero. For example, "150" passes, "0" fails the check, and "12.5"
     * or a value beyond int range makes parseInt throw; the catch then logs the exception and
     * shows the same amount error.
     */
    private boolean validateAmount() {
        try {
            String wallet = amountEditText.getText().toString();
            amountInputLayout.setErrorEnabled(true);

            if (wallet.isEmpty()) {
                amountInputLayout.setError(getString(R.string.amount_error));
                amountEditText.requestFocus();
                return false;
            } else if (Integer.parseInt(wallet) <= 0) {
                amountInputLayout.setError(getString(R.string.amount_error));
                amountEditText.requestFocus();
                return false;
            } else {
                amountInputLayout.setError(null);
                amountInputLayout.setErrorEnabled(false);
            }

            return true;

        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
            amountInputLayout.setError(getString(R.string.amount_error));
            amountEditText.requestFocus();
            return false;
        }
    }

    /**
     * Rejects any password containing a space, then any shorter than six characters. "abc12" fails
     * on length and "abc 123" fails on the space.
     */
    private boolean validatePassword() {
        String password = passwordEditText.getText().toString();
        passwordInputLayout.setErrorEnabled(true);
        if (password.contains(" ")) {
            passwordInputLayout.setError(getString(R.string.error_password_space));
            passwordEditText.requestFocus();
            return false;
        } else if (password.length() < 6) {
            passwordInputLayout.setError(getString(R.string.error_password));
            passwordEditText.requestFocus();
            return false;
        } else {
            passwordInputLayout.setError(null);
            passwordInputLayout.setErrorEnabled(false);
        }
        return true;
    }
}
