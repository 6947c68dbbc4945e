/*
 * Walks sign-up from the login screen under Robolectric with a stub shop. The path runs through
 * the form with its account custom field, the OTP screen, and the address screen with its map
 * picker and state list. It ends with the account as the shop stores it. Each test begins from the
 * login screen that setUp reaches after a fresh backend and a returning launch. form opens the
 * sign-up form and waits for its custom field; fill types a fixed name and email with the chosen
 * mobile and passwords. Later screens are read through App.next or the shadows' started-activity
 * queues.
 */
package in.wellerio.reseller.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.obromex.android.sdk.TrueSDK;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginTest;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.AccountApi;
import stub.backend.BackendServer;
import stub.backend.OrdersApi;
import stub.backend.Shop;

/** Sign-up from the login screen: the form, the OTP screen, the address screen with the map picker, the account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * The stub server; tests read its OTPs and the stored customers from its shop.
     */
    private BackendServer server;
    /**
     * The login screen every test starts from.
     */
    private Activity login;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // A returning launch passes the language choice and lands on login with no user.
        App.returning();
        App.launch();
        login = App.next();
        // Lets the splash's start-up requests finish before a test begins.
        Backend.settle();
    }

    /** Forgets the screens started so far (e.g. the system's location-permission prompt). */
    private static void drainStarted() {
        // Each call removes one queued intent, so the empty body loops until none is left.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The sign-up form as the login screen's link opens it, with its account custom fields built. */
    private Activity form() {
        // The link only queues an intent; App.start turns it into the form.
        login.findViewById(R.id.signup_textview).performClick();
        Activity form = App.start(shadowOf(login).getNextStartedActivity());
        // The account custom field gets view id 1 once the fields are built, so tests that type
        // into id 1 must wait for it.
        Backend.until(() -> form.findViewById(1) != null);
        return form;
    }

    private void fill(Activity form, String mobile, String password, String confirm) {
        type(form, R.id.name_edittext, "Meera");
        type(form, R.id.lastname_edittext, "Joshi");
        type(form, R.id.mobile_edittext, mobile);
        type(form, R.id.email_edittext, "meera@example.com");
        type(form, R.id.password_edittext, password);
        type(form, R.id.cfm_password_edittext, confirm);
    }

    @Test
    public void aNewCustomerSignsUpWithOtpAndAMapPickedAddress() {
        Activity form = form();
        // Id 1 is the account custom field; the stored customer later has this value under key
        // "1".
        type(form, 1, "27AAPFU0939F1ZV");
        fill(form, "9123456789", "secret9", "secret9");
        form.findViewById(R.id.continue_button).performClick();

        Activity otp = App.next();
        // The OTP is read from the stub's state for this number, so the test never needs to know
        // the code.
        type(otp, R.id.otp_edittext, AccountApi.state(server.shop).otpFor("9123456789"));
        otp.findViewById(R.id.verify_button).performClick();

        Activity address = App.next();
        assertEquals(SignUpAddressActivity.class, address.getClass());
        address.findViewById(R.id.location_button).performClick();
        // The picker is started for a result; its intent is kept so the map's answer can be routed
        // back to the address screen.
        ShadowActivity.IntentForResult pick = shadowOf(address).getNextStartedActivityForResult();
        Activity map = App.start(pick.intent);
        // The person drags the map until Shivajinagar, Pune is under the pin.
        ((SupportMapFragment) ((FragmentActivity) map).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(m -> m.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(18.5308, 73.8475), 17)));
        TextView shown = map.findViewById(R.id.delivery_textview);
        // Waits for the reverse-geocoded address under the pin to appear before proceeding.
        Backend.until(() -> shown.getText().toString().startsWith("1, Jangali Maharaj Road"));
        Backend.settle();
        map.findViewById(R.id.proceed_button).performClick();
        // Hands the map's result code and intent back to the address screen, as the system would
        // after the map finishes.
        shadowOf(address).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The map shows "1, Jangali Maharaj Road…" while the field holds "1 Jangali Maharaj Road"
        // without the comma.
        assertEquals("1 Jangali Maharaj Road", ((EditText) address.findViewById(R.id.address1_edittext)).getText().toString());
        assertEquals("Pune", ((EditText) address.findViewById(R.id.city_edittext)).getText().toString());
        assertEquals("411005", ((EditText) address.findViewById(R.id.pincode_edittext)).getText().toString());
        type(address, R.id.address2_edittext, "Near Modern College");
        ((CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        // A state that names none of the shop's zones is to be picked from its list.
        type(address, R.id.state_edittext, "Maharashtra State");
        Backend.settle();
        address.findViewById(R.id.sign_up_button).performClick();
        // The refusal shows as an error on the state field's layout, and no account is made.
        assertEquals(address.getString(R.string.error_state),
                ((TextInputLayout) address.findViewById(R.id.state_input_layout)).getError().toString());
        type(address, R.id.state_edittext, "Maharashtra");
        Backend.settle();
        // Empties the queue so that the next started screen is the one this tap leads to.
        drainStarted();
        address.findViewById(R.id.sign_up_button).performClick();

        assertEquals(MainActivity.class, App.next().getClass());
        // The account is found through the user id the app saved in AppPreference.
        Shop.Customer customer = server.shop.customers.get(new AppPreference(address).getUserid());
        assertEquals("9123456789", customer.telephone);
        assertEquals("27AAPFU0939F1ZV", customer.custom_field.get("1"));
        // A new account starts with no orders; part supplies OrdersApi.State, built with its
        // constructor if needed.
        assertTrue(server.shop.part(OrdersApi.State.class, OrdersApi.State::new).orders(server.shop, customer).isEmpty());
    }

    @Test
    public void theFormRefusesPasswordsThatDoNotMatch() {
        Activity form = form();
        // The confirm field differs from the password in its last character.
        fill(form, "9123456789", "secret9", "secret8");
        form.findViewById(R.id.continue_button).performClick();
        assertEquals(form.getString(R.string.error_password_match),
                ((EditText) form.findViewById(R.id.cfm_password_edittext)).getError().toString());
        // No screen may start while the form is refused.
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void aWrongOtpShowsTheServersError() {
        Activity form = form();
        fill(form, "9123456789", "secret9", "secret9");
        form.findViewById(R.id.continue_button).performClick();
        Activity otp = App.next();
        String sent = AccountApi.state(server.shop).otpFor("9123456789");
        // Picks a wrong code whatever was sent: "4321" if the OTP is "1234", otherwise "1234".
        type(otp, R.id.otp_edittext, sent.equals("1234") ? "4321" : "1234");
        otp.findViewById(R.id.verify_button).performClick();
        assertEquals("Warning: The OTP is not correct.", LoginTest.snackbar(otp));
        // The OTP screen stays open so the code can be entered again.
        assertFalse(otp.isFinishing());
    }

    @Test
    public void aVerifiedNumberSkipsTheOtpAndARegisteredEmailIsRefused() {
        // The login screen receives a verified profile, which opens the form with the mobile
        // filled; no OTP screen follows, only email and passwords are typed.
        TrueSDK.getInstance().deliverProfileForTest(LoginTest.profile("9123456789", "9123456789"));
        Activity form = App.next();
        Backend.until(() -> form.findViewById(1) != null);
        // An email the stub shop already holds, so the final sign-up must be refused.
        type(form, R.id.email_edittext, "asha@example.com");
        type(form, R.id.password_edittext, "secret9");
        type(form, R.id.cfm_password_edittext, "secret9");
        form.findViewById(R.id.continue_button).performClick();

        Activity address = App.next();
        assertEquals(SignUpAddressActivity.class, address.getClass());
        type(address, R.id.address1_edittext, "14 Station Road");
        type(address, R.id.address2_edittext, "Camp");
        type(address, R.id.city_edittext, "Pune");
        type(address, R.id.pincode_edittext, "411001");
        Backend.settle();
        // Tapping the state field opens a dialog listing the shop's zones to pick from.
        address.findViewById(R.id.state_edittext).performClick();
        AlertDialog states = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = states.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            // Clicks the row reading "Maharashtra", passing its position as both position and id.
            if (list.getItemAtPosition(i).equals("Maharashtra")) list.performItemClick(null, i, i);
        }
        assertEquals("Maharashtra", ((EditText) address.findViewById(R.id.state_edittext)).getText().toString());
        ((CheckBox) address.findViewById(R.id.privacy_checkbox)).setChecked(true);
        Backend.settle();
        address.findViewById(R.id.sign_up_button).performClick();

        // Waits until a new dialog replaces the state list, which is the server's refusal.
        Backend.until(() -> ShadowDialog.getLatestDialog() != states);
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.message_textview);
        assertEquals("Warning: This mobile number or E-Mail Address is already registered!", message.getText().toString());
        // No user id is saved when sign-up is refused.
        assertNull(new AppPreference(address).getUserid());
    }
}
