/*
 * Checks how the app recovers a session that the backend reports as expired, for a guest, a
 * password user and a phone number user, and how a refused re-login and the profile logout end at
 * the login screen. Each test sets preferences before launching and reaches home through home().
 * It then waits with Backend.until on a manager's cached reply or on the stored session id, and
 * checks both the app's preferences and the shop's sessions.
 */
package in.wellerio.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;

import in.wellerio.reseller.cart.CartManager;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.backend.BackendServer;

/**
 * Sessions: a call the stand-in answers "expired" gets a new session (a signed-in user logs in
 * again first) and is sent again; a refused re-login, and the profile menu's logout, sign out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    /**
     * Gives the tests the shop's customers and sessions, to change before launch and inspect
     * afterwards.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The home screen of a signed-in user: it asks for pending order feedback, a call that needs a session. */
    private Activity home() {
        App.launch();
        Activity home = App.next();
        assertEquals(MainActivity.class, home.getClass());
        return home;
    }

    @Test
    public void aGuestsExpiredCallGetsASessionAndIsSentAgain() {
        App.returning().setLoginSkip(true);
        Activity home = home();
        AppPreference preference = new AppPreference(home);
        // The cached reply is read before the tap, so the wait below can tell a new reply apart by
        // identity; managers are singletons that keep their last reply.
        Object earlier = CartManager.getInstance().getCartResponsePojo();
        home.findViewById(R.id.btnCart).performClick();
        App.start(shadowOf(home).getNextStartedActivity());
        // References are compared, not contents, so any new reply ends the wait, even a failed
        // one; that is why isStatus is asserted next.
        Backend.until(() -> CartManager.getInstance().getCartResponsePojo() != earlier);
        assertTrue(CartManager.getInstance().getCartResponsePojo().isStatus());
        // The session id the app stored must be one the shop now holds, which shows the call was
        // sent again with the new session.
        assertTrue(server.shop.hasSession(preference.getSessionId()));
    }

    @Test
    public void aSignedInUserIsLoggedInAgainBeforeTheCallIsSentAgain() {
        AppPreference preference = App.signedIn();
        Object earlier = HomeManager.getInstance().getOrderFeedbackResponse();
        home();
        Backend.until(() -> HomeManager.getInstance().getOrderFeedbackResponse() != earlier);
        assertTrue(HomeManager.getInstance().getOrderFeedbackResponse().isStatus());
        // Customer "1" is the id App.signedIn stores, so the re-login used the saved credentials.
        assertEquals("1", server.shop.sessions.get(preference.getSessionId()).customer.customer_id);
    }

    @Test
    public void aPhoneNumberUserIsLoggedInAgainWithTheSdksPayload() {
        AppPreference preference = App.signedIn();
        // An empty password, a phone number as username and a social type make this re-login go
        // through the stored payload and signature.
        preference.setPassword("");
        preference.setUsername("9876543210");
        preference.setTruecallerPayload(Base64.encodeToString("{\"phoneNumber\":\"+919876543210\"}".getBytes(), Base64.NO_WRAP));
        preference.setTruecallerSignature("c2lnbmF0dXJl");
        preference.setSocial("truecaller");
        home();
        // The stored session id appears once the re-login has succeeded.
        Backend.until(() -> preference.getSessionId() != null);
        assertEquals("1", server.shop.sessions.get(preference.getSessionId()).customer.customer_id);
        Backend.settle();
        // After settling, no screen was started: the phone user stays signed in and is not sent to
        // login.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aRefusedReLoginSignsOutToTheLoginScreen() {
        AppPreference preference = App.signedIn();
        // Changing the shop's password makes the saved one fail, so the re-login is refused.
        server.shop.customers.get("1").password = "changed1";
        home();
        // home() already took the home screen, so the next screen the app starts must be login.
        assertEquals(LoginActivity.class, App.next().getClass());
        assertNull(preference.getUserid());
        // Signing out turns login skip on, leaving the app in guest mode.
        assertTrue(preference.getLoginSkip());
    }

    @Test
    public void logoutFromTheProfileMenuSignsOutHereAndAtTheShop() {
        AppPreference preference = App.signedIn();
        Activity home = home();
        // Waits for a session, so the shop holds one for the logout to end.
        Backend.until(() -> preference.getSessionId() != null);
        String session = preference.getSessionId();
        home.findViewById(R.id.btnProfile).performClick();
        Activity profile = App.start(shadowOf(home).getNextStartedActivity());
        RecyclerView menu = profile.findViewById(R.id.profile_recycler);
        // The row at position 14 is taken as the logout row; a change in the menu order breaks
        // this index.
        menu.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.parent_layout).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class, App.next().getClass());
        assertNull(preference.getUserid());
        // Logout also removes the session at the shop, not only the local user id.
        assertFalse(server.shop.hasSession(session));
    }
}
