/*
 * Opens the account screen as a guest and checks two of its rows. Row 2 lists the shop's pages and
 * shows a tapped page's title and body in a web view. Row 7 loads a web address with the app's
 * name as the title.
 */
package in.wellerio.reseller.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.profile.ProfileScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** About us and the web page screen, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    @Before
    public void setUp() {
        Backend.fresh();
        App.returning().setLoginSkip(true);
    }

    @Test
    public void aboutUsListsTheShopsPagesAndShowsTheTappedOne() {
        Activity about = ProfileScreen.row(ProfileScreen.open(), 2);
        ListView pages = about.findViewById(R.id.about_listview);
        // Four pages, with "Privacy Policy" at index 1, are what the fresh shop returns.
        assertEquals(4, pages.getAdapter().getCount());
        assertEquals("Privacy Policy", pages.getAdapter().getItem(1));
        shadowOf(pages).performItemClick(1);
        // Runs the main-looper work queued by the item click before the started intent is read.
        Backend.settle();
        Activity page = App.start(shadowOf(about).getNextStartedActivity());
        assertEquals("Privacy Policy", ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
        WebView web = page.findViewById(R.id.webview);
        // The page body is loaded as data with a base URL, not from an address, so the check reads
        // getLastLoadDataWithBaseURL and matches a phrase of the page text.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("deliver your orders"));
    }

    @Test
    public void theBlogRowLoadsItsAddressUnderTheAppsName() {
        ProfileActivity profile = ProfileScreen.open();
        Activity page = App.start(ProfileScreen.tap(profile, 7));
        // Unlike the About us pages, the blog row loads an address, which is checked with
        // getLastLoadedUrl.
        assertEquals("http://shop.example/v8/tmblog-article", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(page.getString(R.string.app_name), ((TextView) page.findViewById(R.id.title_textview)).getText().toString());
    }
}
