/*
 * Drives the login screen reached at launch through each of its sign-in paths and checks where
 * each one leads. setUp resets the backend, launches the app as a returning user, takes the next
 * activity as the login screen and settles before reading preferences from it. Each test types
 * into or taps that screen, or hands it a profile through the phone-number SDK's test hook. It
 * then checks the next activity, the stored preferences, the snackbar or toast, or the backend's
 * own session table. The helpers snackbar and profile are public and static, so they work without
 * an instance.
 */
package in.wellerio.reseller.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obromex.android.sdk.TrueProfile;
import com.obromex.android.sdk.TrueSDK;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.signup.SignUpActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** LoginActivity as the splash opens it: password and phone-number sign-in, forgotten password, skip. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Replaced in every setUp by Backend.fresh(); tests read its session table and its
     * answered-request counter, and set its unreachable flag.
     */
    private BackendServer server;
    private Activity login;
    private AppPreference preference;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // Called before App.launch(), so the launch already runs in the returning state.
        App.returning();
        App.launch();
        login = App.next();
        // Settling after the screen is taken lets the replies to its first requests arrive before
        // any test taps it.
        Backend.settle();
        preference = new AppPreference(login);
    }

    /**
     * Both fields are filled before the click, so the button reads the typed text.
     */
    private void signIn(String username, String password) {
        ((EditText) login.findViewById(R.id.email_edittext)).setText(username);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(password);
        login.findViewById(R.id.custom_signin_button).performClick();
    }

    /** The text of the snackbar the screen shows, once it is shown. */
    public static String snackbar(Activity activity) {
        // The snackbar view exists only after a reply has come back, so a lookup made any earlier
        // would return null.
        Backend.until(() -> activity.findViewById(R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** What the phone-number SDK hands over for this number: its payload names the number. */
    public static TrueProfile profile(String mobile, String payloadMobile) {
        TrueProfile profile = new TrueProfile();
        profile.firstName = "Ravi";
        profile.lastName = "Kulkarni";
        // The profile number and the payload number are separate arguments so that a test can make
        // them differ.
        profile.phoneNumber = "+91" + mobile;
        profile.email = "ravi@example.com";
        // Both numbers get the +91 prefix; for example, payloadMobile 9876543210 gives the JSON
        // {"phoneNumber":"+919876543210"}, which is then Base64-encoded without line wraps.
        profile.payload = Base64.encodeToString(("{\"phoneNumber\":\"+91" + payloadMobile + "\"}").getBytes(), Base64.NO_WRAP);
        profile.signature = "c2lnbmF0dXJl";
        return profile;
    }

    @Test
    public void goodCredentialsSignInAndReachHomeWithASession() {
        // These are the backend customer 2's credentials; signing in stores that id and its name.
        signIn("ravi@example.com", "secret2");
        assertEquals(MainActivity.class, App.next().getClass());
        assertEquals("2", preference.getUserid());
        assertEquals("Ravi Kale", preference.getName());
        // The session id is stored later than the user id, so the test waits for it before looking
        // it up; the backend must tie that session to the same customer 2.
        Backend.until(() -> preference.getSessionId() != null);
        assertEquals("2", server.shop.sessions.get(preference.getSessionId()).customer.customer_id);
    }

    @Test
    public void wrongCredentialsShowTheServersError() {
        // A known e-mail with a password that does not match it: the server's warning is shown
        // word for word, the loader is hidden again and no user id is kept.
        signIn("asha@example.com", "secret2");
        assertEquals("Warning: No match for E-Mail Address and/or Password.", snackbar(login));
        assertEquals(View.GONE, login.findViewById(R.id.loader_layout).getVisibility());
        assertNull(preference.getUserid());
    }

    @Test
    public void anEmptyPasswordIsRefusedBeforeAnyCall() {
        // The answered count is taken before the tap; the same count after settling proves the
        // empty password was refused without a request.
        int answered = server.answered.get();
        signIn("asha@example.com", "");
        Backend.settle();
        assertEquals(login.getString(R.string.error_password),
                ((EditText) login.findViewById(R.id.password_edittext)).getError().toString());
        assertEquals(answered, server.answered.get());
    }

    @Test
    public void aPhoneNumberKnownToTheShopSignsIn() {
        // Both numbers agree, so the payload check passes and customer 1 is found by mobile; the
        // stored username is the ten digits without +91.
        TrueSDK.getInstance().deliverProfileForTest(profile("9876543210", "9876543210"));
        assertEquals(MainActivity.class, App.next().getClass());
        assertEquals("1", preference.getUserid());
        assertEquals("9876543210", preference.getUsername());
    }

    @Test
    public void aNewPhoneNumberOpensTheSignUpFormFilledIn() {
        // The backend knows no customer with this number, so sign-up opens instead of home, with
        // the mobile field filled and locked and the name taken from the profile's first name.
        TrueSDK.getInstance().deliverProfileForTest(profile("9123456789", "9123456789"));
        Activity signUp = App.next();
        assertTrue(signUp instanceof SignUpActivity);
        EditText mobile = signUp.findViewById(R.id.mobile_edittext);
        assertEquals("9123456789", mobile.getText().toString());
        assertFalse(mobile.isEnabled());
        assertEquals("Ravi", ((EditText) signUp.findViewById(R.id.name_edittext)).getText().toString());
    }

    @Test
    public void aPhoneNumberThePayloadDoesNotNameIsRefused() {
        // The payload names another number, so the app shows a verification warning and stores no
        // user.
        TrueSDK.getInstance().deliverProfileForTest(profile("9876543210", "9000000000"));
        assertEquals("Warning: Could not verify your mobile number.", snackbar(login));
        assertNull(preference.getUserid());
    }

    @Test
    public void aPhoneSignInTheShopCannotBeReachedForSaysSo() {
        // With the backend unreachable, the app shows its own network_error string rather than a
        // server text, and hides the loader.
        server.unreachable = true;
        TrueSDK.getInstance().deliverProfileForTest(profile("9876543210", "9876543210"));
        assertEquals(login.getString(R.string.network_error), snackbar(login));
        assertEquals(View.GONE, login.findViewById(R.id.loader_layout).getVisibility());
    }

    @Test
    public void theForgottenPasswordDialogChecksTheEntryAndShowsTheServersAnswer() {
        login.findViewById(R.id.forgot_password_textview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText entry = dialog.findViewById(R.id.email_edittext);
        TextView message = dialog.findViewById(R.id.forgot_password_dialog_edittext);
        // "asha" is refused before any call, and the empty_username_warning appears in the
        // dialog's message view.
        entry.setText("asha");
        dialog.findViewById(R.id.reset_button).performClick();
        assertEquals(login.getString(R.string.empty_username_warning), message.getText().toString());

        // An unknown address reaches the server, whose warning replaces the message text; the test
        // waits for a non-empty text.
        entry.setText("nobody@example.com");
        dialog.findViewById(R.id.reset_button).performClick();
        Backend.until(() -> message.getText().length() > 0);
        assertEquals("Warning: The E-Mail Address or mobile number was not found in our records!", message.getText().toString());

        // A known mobile number closes the dialog, and the toast names the e-mail of that account.
        entry.setText("9876543210");
        dialog.findViewById(R.id.reset_button).performClick();
        Backend.until(() -> !dialog.isShowing());
        assertEquals("A link to reset your password has been sent to asha@example.com.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippingLoginGoesHome() {
        // Skipping sets the skip flag and goes home with no user id.
        login.findViewById(R.id.skip_textview).performClick();
        assertEquals(MainActivity.class, App.next().getClass());
        assertTrue(preference.getLoginSkip());
        assertNull(preference.getUserid());
    }
}
