/*
 * Tests the profile tab for a signed-in customer and for a guest who skipped login. The signed-in
 * test taps the first fourteen menu rows in turn and compares each started intent with the opens
 * table. The guest test checks the shorter menu, where its rows lead, and the sign-in and sign-up
 * buttons with their fromFlag extras. The last test checks that the view-style dialog writes the
 * list or grid choice to AppPreference.
 */
package in.wellerio.reseller.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutUsActivity;
import in.wellerio.reseller.contactus.ContactUsActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.signup.SignUpActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account tab: its header from the stand-in, and where each menu row leads. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    @Test
    public void aSignedInCustomerSeesTheirAccountAndEachRowOpensWhatItNames() {
        ProfileActivity profile = ProfileScreen.signedIn();
        assertEquals("ASHA PATIL", ((TextView) profile.findViewById(R.id.name_textview)).getText().toString());
        assertEquals("9876543210", ((TextView) profile.findViewById(R.id.mobile_textview)).getText().toString());
        // The menu has fifteen rows but opens has fourteen entries, so the last row is not tapped
        // here.
        assertEquals(15, ((RecyclerView) profile.findViewById(R.id.profile_recycler)).getAdapter().getItemCount());
        String[] opens = {"order_history.OrderHistoryActivity", "wallet.WalletActivity", "reward_points.RewardPointActivity",
                "wishlist.WishlistActivity", "delivery_address.DeliveryAddressActivity", null, "refer_and_earn.ReferAndEarnActivity",
                "market://details?id=in.wellerio.reseller", "about.AboutUsActivity", "contactus.ContactUsActivity", null, null,
                "http://bit.ly/shopfb", "about.WebViewActivity"};
        for (int i = 0; i < opens.length; i++) {
            Intent intent = ProfileScreen.tap(profile, i);
            // A null entry means the row starts no screen: it shows a dialog or sheet, or does
            // something in place.
            if (opens[i] == null) {
                assertNull("row " + i, intent);
            } else {
                // Screens are compared by class name with the package prefix removed. Intents
                // without a component, such as store or web links, are compared by their data
                // string.
                assertEquals("row " + i, opens[i], intent.getComponent() != null
                        ? intent.getComponent().getClassName().replace("in.wellerio.reseller.", "") : intent.getDataString());
            }
        }
    }

    @Test
    public void aGuestGetsTheShortMenuAndTheWayToSignInOrUp() {
        // Marking login as skipped makes the home screen and the profile open as for a guest.
        App.returning().setLoginSkip(true);
        ProfileActivity profile = ProfileScreen.open();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.sign_in_up_linearLayout).getVisibility());
        assertEquals(8, ((RecyclerView) profile.findViewById(R.id.profile_recycler)).getAdapter().getItemCount());
        Intent refer = ProfileScreen.tap(profile, 0);
        assertEquals(LoginActivity.class.getName(), refer.getComponent().getClassName());
        // The guest's row 0 leads to login with fromFlag 3, while the sign-in button below sends
        // 2.
        assertEquals(3, refer.getIntExtra("fromFlag", 0));
        assertEquals(AboutUsActivity.class.getName(), ProfileScreen.tap(profile, 2).getComponent().getClassName());
        assertEquals(ContactUsActivity.class.getName(), ProfileScreen.tap(profile, 3).getComponent().getClassName());
        // Row 7 opens a page whose address travels in the URL extra.
        assertEquals("http://shop.example/v8/tmblog-article", ProfileScreen.tap(profile, 7).getStringExtra("URL"));
        ProfileScreen.click(profile.findViewById(R.id.sign_in_button));
        assertEquals(2, shadowOf(profile).getNextStartedActivity().getIntExtra("fromFlag", 0));
        ProfileScreen.click(profile.findViewById(R.id.sign_up_button));
        assertEquals(SignUpActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theViewStyleDialogStoresListOrGrid() {
        App.returning().setLoginSkip(true);
        ProfileActivity profile = ProfileScreen.open();
        // In the guest menu, row 5 opens the view-style dialog instead of a screen.
        ProfileScreen.tap(profile, 5);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.grid_imageview).performClick();
        // Tapping grid stores the choice at once, before the dialog closes.
        assertTrue(new AppPreference(profile).isGridLayout());
        dialog.findViewById(R.id.list_imageview).performClick();
        dialog.findViewById(R.id.close_button).performClick();
        assertFalse(new AppPreference(profile).isGridLayout());
        // Any choice also sets the change-layout flag, and the close button dismisses the dialog.
        assertTrue(new AppPreference(profile).isChangeLayout());
        assertFalse(dialog.isShowing());
    }
}
