/*
 * Screen for entering or editing bank details. It fills the form from intent extras, validates the
 * fields and sends them through WalletManager. A tap on update runs the checks in form order, and
 * only when all of them pass does it show the loader, register itself as listener and send the
 * request. WalletManager then calls one of three callbacks, and each one hides the loader and
 * shows a toast with the outcome. Whenever the screen resumes with no network connection, it opens
 * InternetActivity.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class AddBankDetailsActivity extends AppCompatActivity implements AddBankDetailsListener {

    @BindView(R.id.loader_layout)View loaderLayout;
    @BindView(R.id.title_textview)TextView titleTextView;

    @BindView(R.id.bankNameInputLayout)TextInputLayout bankNameInputLayout;
    @BindView(R.id.bankNameEditText)EditText bankNameEditText;

    @BindView(R.id.branchNameInputLayout)TextInputLayout branchNameInputLayout;
    @BindView(R.id.branchNameEditText)EditText branchNameEditText;

    @BindView(R.id.ifscCodeInputLayout)TextInputLayout ifscCodeInputLayout;
    @BindView(R.id.ifscCodeEditText)EditText ifscCodeEditText;

    @BindView(R.id.nameInputLayout)TextInputLayout nameInputLayout;
    @BindView(R.id.nameEditText)EditText nameEditText;

    @BindView(R.id.numberInputLayout)TextInputLayout numberInputLayout;
    @BindView(R.id.numberEditText)EditText numberEditText;

    @BindView(R.id.confirmNumberInputLayout)TextInputLayout confirmNumberInputLayout;
    @BindView(R.id.confirmNumberEditText)EditText confirmNumberEditText;



    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its font settings to views inflated by
        // this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);

        ButterKnife.bind(this);

        titleTextView.setText(R.string.bank_details);

        // Any missing extra comes back as null, which leaves its field empty.
        String bank_name =  getIntent().getStringExtra("BANK_NAME");
        String branch_code =  getIntent().getStringExtra("BRANCH_CODE");
        String ifsc_code =  getIntent().getStringExtra("IFSC_CODE");
        String acc_name =  getIntent().getStringExtra("ACCOUNT_NAME");
        String acc_no =  getIntent().getStringExtra("ACCOUNT_NO");


        bankNameEditText.setText(bank_name);
        branchNameEditText.setText(branch_code);
        ifscCodeEditText.setText(ifsc_code);
        nameEditText.setText(acc_name);
        numberEditText.setText(acc_no);
        // The stored account number fills both number fields, so an unedited form passes the match
        // check.
        confirmNumberEditText.setText(acc_no);

    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!NetworkManager.isConnected(this)) {
            // This activity is not finished and stays under InternetActivity; the check runs again
            // on every resume.
            startActivity(new Intent(this, InternetActivity.class));

        }
    }

    /**
     * A single handler serves both buttons and branches on the view id.
     */
    @OnClick({R.id.back_imageview, R.id.updateButton})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;

            case R.id.updateButton:

                // The trimmed values read here are the ones sent, and they are the same values
                // each validator reads.
                String bankNameString = bankNameEditText.getText().toString().trim();
                String branchNameString = branchNameEditText.getText().toString().trim();
                String ifscCodeString = ifscCodeEditText.getText().toString().trim();
                String nameString = nameEditText.getText().toString().trim();
                String numberString = numberEditText.getText().toString().trim();
                String confirmNumberString = confirmNumberEditText.getText().toString().trim();


                // Submission needs every field filled and the two account number fields
                // matching after trimming.
                if (validateBankName() && validateBranchName() && validateIFSCCode()
                        && validateAccountName() && validateAccountNumber() && validateConfirmNumber()) {

                    // Because && stops at the first false, only the first failing field in form
                    // order gets its error and focus; later fields keep whatever error state they
                    // had until a later tap reaches them.
                    loaderLayout.setVisibility(View.VISIBLE);

                    Utils.hideKeyboard(this);
                    // The listener is registered before the request goes out, so a reply cannot
                    // arrive with no one listening.
                    WalletManager.getInstance().registerAddBankDetailsListener(this);
                    WalletManager.getInstance().sendAddBankDetailsRequest(bankNameString, branchNameString,ifscCodeString, nameString,numberString);
                }


                break;
        }
    }



    @Override
    public void onSuccessAddBankDetails() {

        loaderLayout.setVisibility(View.GONE);
        // The text comes from the response WalletManager stored; the form stays open with its
        // values.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailedAddBankDetails() {

        loaderLayout.setVisibility(View.GONE);
        // A failure shows the error-message field of the same stored response instead of its
        // message field.
        Toast.makeText(this, WalletManager.getInstance().getAddBankDetailsResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onTimeoutAddBankDetails(String message) {

        loaderLayout.setVisibility(View.GONE);
        // On timeout the text comes from the callback argument, not from a stored response.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();

    }

    private boolean validateBankName() {
        String str = bankNameEditText.getText().toString().trim();
        // Error display is switched on first. Then either the error is set and focus moves to the
        // field, or the display is switched off and cleared, so an error from an earlier tap
        // disappears once the field is filled. The other validators follow the same steps.
        bankNameInputLayout.setErrorEnabled(true);

        if (str.isEmpty()) {
            bankNameInputLayout.setError("Please enter bank name");
            requestFocus(bankNameEditText);
            return false;
        } else {
            bankNameInputLayout.setErrorEnabled(false);
            bankNameInputLayout.setError(null);
        }

        return true;
    }


    private boolean validateBranchName() {
        String str = branchNameEditText.getText().toString().trim();
        branchNameInputLayout.setErrorEnabled(true);

        if (str.isEmpty()) {
            branchNameInputLayout.setError("Please enter branch name");
            requestFocus(branchNameEditText);
            return false;
        } else {
            branchNameInputLayout.setErrorEnabled(false);
            branchNameInputLayout.setError(null);
        }

        return true;
    }


    private boolean validateIFSCCode() {
        String str = ifscCodeEditText.getText().toString().trim();
        ifscCodeInputLayout.setErrorEnabled(true);

        if (str.isEmpty()) {
            ifscCodeInputLayout.setError("Please enter bank IFSC code");
            requestFocus(ifscCodeEditText);
            return false;
        } else {
            ifscCodeInputLayout.setErrorEnabled(false);
            ifscCodeInputLayout.setError(null);
        }

        return true;
    }


    private boolean validateAccountName() {
        String str = nameEditText.getText().toString().trim();
        nameInputLayout.setErrorEnabled(true);

        if (str.isEmpty()) {
            nameInputLayout.setError("Please enter account holder name");
            requestFocus(nameEditText);
            return false;
        } else {
            nameInputLayout.setErrorEnabled(false);
            nameInputLayout.setError(null);
        }

        return true;
    }

    private boolean validateAccountNumber() {
        String str = numberEditText.getText().toString().trim();
        numberInputLayout.setErrorEnabled(true);

        if (str.isEmpty()) {
            numberInputLayout.setError("Please enter bank account number");
            requestFocus(numberEditText);
            return false;
        } else {
            numberInputLayout.setErrorEnabled(false);
            numberInputLayout.setError(null);
        }

        return true;
    }


    private boolean validateConfirmNumber() {
        String str = confirmNumberEditText.getText().toString().trim();
        String str1 = numberEditText.getText().toString().trim();
        confirmNumberInputLayout.setErrorEnabled(true);

        // Only equality is checked here, e.g. "1234 " against "1234" passes after trimming, while
        // "1235" or an empty confirm field fails. When both fields are empty, the account number
        // check has already failed first.
        if (!str1.equals(str)) {
            confirmNumberInputLayout.setError("Account number does not match");
            requestFocus(confirmNumberEditText);
            return false;
        } else {
            confirmNumberInputLayout.setErrorEnabled(false);
            confirmNumberInputLayout.setError(null);
        }

        return true;
    }


    private void requestFocus(EditText view) {
        view.requestFocus();
    }
}
