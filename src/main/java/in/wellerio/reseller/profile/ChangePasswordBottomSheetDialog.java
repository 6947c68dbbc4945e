/*
 * A bottom-sheet form for changing the password, with three masked fields that are checked as the
 * user types and again when update is tapped. When all three pass and the new and confirm values
 * match, it shows a blocking progress dialog, registers itself with the ProfileManager singleton
 * as the ChangePasswordListener and sends the request. One of the three callbacks then dismisses
 * the dialog and shows a toast, and on success it also saves the new password to AppPreference and
 * closes the sheet. Closing goes through the Communicator, which is passed to the constructor or
 * taken from the host in onAttach.
 */
package in.wellerio.reseller.profile;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

@SuppressLint("ValidFragment")
public class ChangePasswordBottomSheetDialog extends BottomSheetDialogFragment implements ChangePasswordListener {
    @BindView(R.id.old_input_layout)
    TextInputLayout oldInputLayout;
    @BindView(R.id.new_input_layout)
    TextInputLayout newInputLayout;
    @BindView(R.id.confirm_input_layout)
    TextInputLayout confirmInputLayout;
    @BindView(R.id.old_edittext)
    EditText oldEditText;
    @BindView(R.id.new_edittext)
    EditText newEditText;
    @BindView(R.id.confirm_edittext)
    EditText confirmEditText;

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private AppPreference preference;
    /**
     * Kept from the update tap so onSuccessChangePassword saves the same trimmed value that was
     * sent.
     */
    private String newPassword;

    private Communicator communicator;

    /**
     * The owner of the sheet implements this; closeBottomView is called on the close tap and after
     * a successful change.
     */
    interface Communicator {
        void closeBottomView();
    }

    /**
     * Used when the system recreates the sheet; onAttach then takes the activity as the
     * communicator.
     */
    public ChangePasswordBottomSheetDialog() {
    }

    @SuppressLint("ValidFragment")
    public ChangePasswordBottomSheetDialog(Communicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Falls back to the host only when no communicator was passed in; a host that does not
        // implement Communicator throws ClassCastException here.
        if (communicator == null) {
            communicator = (Communicator) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inflating layout which is created
        View view = inflater.inflate(R.layout.bottom_sheet_modal, container, false);
        // Binding has to happen before the fields are used below; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        preference = new AppPreference(getContext());
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/quicksand_regular.otf");
        newEditText.setTypeface(tf);
        newEditText.setTransformationMethod(new PasswordTransformationMethod());
        oldEditText.setTypeface(tf);
        oldEditText.setTransformationMethod(new PasswordTransformationMethod());
        confirmEditText.setTypeface(tf);
        confirmEditText.setTransformationMethod(new PasswordTransformationMethod());
        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so it stays up until one of the three callbacks dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Updating");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each watcher checks only its own field on every change, so errors appear while typing.
        newEditText.addTextChangedListener(new TextWatcher(newEditText));
        oldEditText.addTextChangedListener(new TextWatcher(oldEditText));
        confirmEditText.addTextChangedListener(new TextWatcher(confirmEditText));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Deregistration happens here rather than in onDestroyView, so a reply that arrives after
        // the view is torn down still reaches this listener.
        ProfileManager.getInstance().deregisterChangePasswordListener();
    }

    @OnClick({R.id.update_button, R.id.close_imageview})
    public void onClick(View view) {
        if (view.getId() == R.id.update_button) {
            // Validation checks the untrimmed text for spaces, so trimming here can only drop
            // other whitespace such as tabs or newlines.
            String oldPassword = oldEditText.getText().toString().trim();
            newPassword = newEditText.getText().toString().trim();
            String confirmPassword = confirmEditText.getText().toString().trim();
            // Checked in order old, new, confirm; the first failure stops the chain, so only that
            // field gets focus and an error.
            if (!validatePassword(oldEditText, oldInputLayout)) {
                return;
            } else if (!validatePassword(newEditText, newInputLayout)) {
                return;
            } else if (!validatePassword(confirmEditText, confirmInputLayout)) {
                return;
            }
            // For example, "abcdef" and "abcdeg" both pass validation but fail here, so the error
            // goes on the confirm field and no request is sent.
            if (newPassword.equals(confirmPassword)) {
                progressDialog.show();
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                // Registering before sending means even an immediate reply finds a listener.
                ProfileManager.getInstance().registerChangePasswordListener(this);
                ProfileManager.getInstance().sendChangePasswordRequest(oldPassword, newPassword, confirmPassword);
            } else {
                confirmInputLayout.setError(getString(R.string.error_password_match));
            }
        } else if (view.getId() == R.id.close_imageview) {
            communicator.closeBottomView();
        }
    }

    @Override
    public void onSuccessChangePassword() {
        // Stores the value captured at tap time, not whatever is in the field now.
        preference.setPassword(newPassword);
        progressDialog.dismiss();
        // The toast text comes from the response that ProfileManager kept for this request.
        Toast.makeText(getContext(), ProfileManager.getInstance().getChangePasswordResponsePojo().getMessage(), Toast.LENGTH_SHORT).show();
        communicator.closeBottomView();

    }

    @Override
    public void onFailedChangePassword() {
        progressDialog.dismiss();
        // On failure the text comes from the response's error object instead of its message.
        Toast.makeText(getContext(), ProfileManager.getInstance().getChangePasswordResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutChangePassword(String error) {
        progressDialog.dismiss();
        // A timeout passes its own message because there may be no response to read.
        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares its name with android.text.TextWatcher, which is why the interface is written out in
     * full; it maps its view's id to the matching field and layout pair.
     */
    private class TextWatcher implements android.text.TextWatcher {

        private View view;

        TextWatcher(View view) {
            this.view = view;
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        /**
         * Runs after every edit; for example, typing "abc" into the new field shows the length
         * error at once.
         */
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            if (view.getId() == R.id.old_edittext) {
                validatePassword(oldEditText, oldInputLayout);
            } else if (view.getId() == R.id.new_edittext) {
                validatePassword(newEditText, newInputLayout);
            } else if (view.getId() == R.id.confirm_edittext) {
                validatePassword(confirmEditText, confirmInputLayout);
            }
        }

        public void afterTextChanged(Editable editable) {
        }
    }

    /**
     * Returns false, sets the error and requests focus when the raw text contains a space or is
     * shorter than 6 characters. The space check comes first, so "ab c" shows the space error
     * rather than the length error, and empty text fails the length check.
     */
    private boolean validatePassword(EditText editText, TextInputLayout targetInputLayout) {
        String etTextString = editText.getText().toString();
        // The error is enabled before setError so the message is shown; on success it is disabled
        // again so the layout drops the error row.
        targetInputLayout.setErrorEnabled(true);
        if (etTextString.contains(" ")) {
            targetInputLayout.setError(getString(R.string.error_password_space));
            requestFocus(editText);
            return false;
        } else if (etTextString.length() < 6) {
            targetInputLayout.setError(getString(R.string.error_password));
            requestFocus(editText);
            return false;
        } else {
            targetInputLayout.setError(null);
            targetInputLayout.setErrorEnabled(false);
        }
        return true;
    }

    private void requestFocus(View view) {
        // The keyboard is forced visible only if the field actually took focus.
        if (view.requestFocus()) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }
}
