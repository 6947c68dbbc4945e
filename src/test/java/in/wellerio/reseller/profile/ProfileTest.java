package in.wellerio.reseller.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        assertEquals(15, ((RecyclerView) profile.findViewById(R.id.profile_recycler)).getAdapter().getItemCount());
        String[] opens = {"order_history.OrderHistoryActivity", "wallet.WalletActivity", "reward_points.RewardPointActivity",
                "wishlist.WishlistActivity", "delivery_address.DeliveryAddressActivity", null, "refer_and_earn.ReferAndEarnActivity",
                "market://details?id=in.wellerio.reseller", "about.AboutUsActivity", "contactus.ContactUsActivity", null, null,
                "http://bit.ly/shopfb", "about.WebViewActivity"};
        for (int i = 0; i < opens.length; i++) {
            Intent intent = ProfileScreen.tap(profile, i);
            if (opens[i] == null) {
                assertNull("row " + i, intent);
            } else {
                assertEquals("row " + i, opens[i], intent.getComponent() != null
                        ? intent.getComponent().getClassName().replace("in.wellerio.reseller.", "") : intent.getDataString());
            }
        }
    }
}
