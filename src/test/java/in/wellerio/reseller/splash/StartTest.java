/*
 * Checks where SplashActivity leads on its own in three starting states: a first launch, a
 * returning launch with no user, and a signed-in user. For the signed-in user, the home screen
 * must show the stub shop's two banners and four categories. Each test gets a fresh backend and
 * sets the app's state with App.returning or App.signedIn before App.launch.
 */
package in.wellerio.reseller.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.welcome.ChooseLanguageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: where the launcher's SplashActivity leads by itself. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Only the reset matters here; no test reads the server.
        Backend.fresh();
    }

    @Test
    public void aFirstLaunchAsksForTheLanguage() {
        assertTrue(App.launch() instanceof SplashActivity);
        assertTrue(App.next() instanceof ChooseLanguageActivity);
    }

    @Test
    public void withoutAUserTheSplashLeadsToLogin() {
        App.returning();
        App.launch();
        assertTrue(App.next() instanceof LoginActivity);
    }

    @Test
    public void aSignedInUserReachesTheHomeScreenWithTheShopsBannersAndCategories() {
        App.signedIn();
        App.launch();
        Activity home = App.next();
        assertTrue(home instanceof MainActivity);
        // Banners and categories come from the shop, so their requests must finish before the
        // adapters are counted.
        Backend.settle();
        ViewPager banners = home.findViewById(R.id.header_viewpager);
        RecyclerView categories = home.findViewById(R.id.category_recyclerview);
        assertEquals(2, banners.getAdapter().getCount());
        assertEquals(4, categories.getAdapter().getItemCount());
    }
}
