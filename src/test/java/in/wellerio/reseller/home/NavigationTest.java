/*
 * Checks that the home screen's side menu and bottom bar lead where their items say. opened taps a
 * view through HomeTest.tap and reports the started screen's class, or the data string for an
 * intent with no component, such as a store or web link. Items that open a dialog, a fragment or
 * an expanding group are checked on the screen instead, and a guest is sent to login before refer
 * and earn.
 */
package in.wellerio.reseller.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutUsActivity;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.contactus.ContactUsActivity;
import in.wellerio.reseller.fcm_notification.NotificationActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The side menu and the bottom bar: each item opens what it names. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Before
    public void setUp() {
        // Each test starts from fresh stub backend state.
        Backend.fresh();
    }

    private static String opened(Activity screen, int id) {
        Intent intent = HomeTest.tap(screen.findViewById(id));
        // An implicit intent has no component, so its data URI is what identifies the target.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void eachItemOfTheSideMenuOpensWhatItNames() {
        MainActivity home = HomeTest.home();
        // The menu is opened first, as a user would, before its items are tapped.
        HomeTest.tap(home.findViewById(R.id.menu_textview));
        assertEquals(NotificationActivity.class.getName(), opened(home, R.id.notification_textview));
        assertEquals(ReferAndEarnActivity.class.getName(), opened(home, R.id.refer_textview));
        assertEquals(AboutUsActivity.class.getName(), opened(home, R.id.about_textview));
        assertEquals(ContactUsActivity.class.getName(), opened(home, R.id.contact_textview));
        // The rating item opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + home.getPackageName(), opened(home, R.id.rate_textview));
        assertEquals("http://bit.ly/shopfb", opened(home, R.id.feedback_textview));
        Intent blog = HomeTest.tap(home.findViewById(R.id.blog_textview));
        assertEquals(WebViewActivity.class.getName(), blog.getComponent().getClassName());
        assertNotNull(blog.getStringExtra("URL"));

        HomeTest.tap(home.findViewById(R.id.why_textview));
        Backend.settle();
        // The video is shown through the platform fragment manager, not the support one, under the
        // tag "VIDEO".
        assertTrue(home.getFragmentManager().findFragmentByTag("VIDEO") instanceof VideoDialogFragment);

        HomeTest.tap(home.findViewById(R.id.change_textview));
        Backend.settle();
        // The language item opens a dialog holding the language list.
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.language_recycleview));

        HomeTest.tap(home.findViewById(R.id.test_layout));
        // The group starts expanded: the first tap hides its children and the second shows them
        // again.
        assertEquals(View.GONE, home.findViewById(R.id.child_layout).getVisibility());
        HomeTest.tap(home.findViewById(R.id.test_layout));
        assertEquals(View.VISIBLE, home.findViewById(R.id.child_layout).getVisibility());
    }

    @Test
    public void aGuestIsAskedToLoginBeforeReferAndEarn() {
        App.returning();
        App.launch();
        Activity login = App.next();
        MainActivity home = (MainActivity) App.start(HomeTest.tap(login.findViewById(R.id.skip_textview)));
        Intent refer = HomeTest.tap(home.findViewById(R.id.refer_textview));
        // A guest is routed to login; fromFlag 3, spelled unlike FROM_FLAG, tells login where the
        // user came from.
        assertEquals(LoginActivity.class.getName(), refer.getComponent().getClassName());
        assertEquals(3, refer.getIntExtra("fromFlag", 0));
    }

    @Test
    public void eachButtonOfTheBottomBarOpensItsScreen() {
        MainActivity home = HomeTest.home();
        assertEquals(CategoryActivity.class.getName(), opened(home, R.id.btnCategory));
        assertEquals(CartListActivity.class.getName(), opened(home, R.id.btnCart));
        assertEquals(ProfileActivity.class.getName(), opened(home, R.id.btnProfile));
        Intent offers = HomeTest.tap(home.findViewById(R.id.btndiscount));
        assertEquals(AllProductListActivity.class.getName(), offers.getComponent().getClassName());
        // The discount button opens the product list with FROM_FLAG 2 and category "20".
        assertEquals(2, offers.getIntExtra("FROM_FLAG", 0));
        assertEquals("20", offers.getStringExtra("categoryId"));

        // The category screen is started directly to check that its own bottom bar leads back
        // home.
        Activity categories = App.start(new Intent(home, CategoryActivity.class));
        assertEquals(MainActivity.class.getName(), opened(categories, R.id.btnHome));
    }
}
