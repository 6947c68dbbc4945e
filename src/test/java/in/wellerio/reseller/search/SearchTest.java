/*
 * Drives the search screen end to end under Robolectric against a stub backend. Each test reaches
 * SearchActivity in one of three ways: from the home screen's bar, from a product's tag, or as a
 * guest. It then types, speaks or taps, and reads the outcome from the result list, the warning
 * text or the next started activity. The helpers share one flow: search opens the screen, type
 * submits words and settles, and results and name read the RecyclerView rows. The server field
 * lets a test flip the stub's unreachable flag or count products in its shop.
 */
package in.wellerio.reseller.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.speech.RecognizerIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.home.HomeTest;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.product_details.TagsFragment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

/** Product search: typed, by voice, from a product's tag; failures and the local wishlist. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Replaced before every test, so a flag one test sets on the stub never reaches the next.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The home screen's search bar, tapped. */
    private static SearchActivity search(MainActivity home) {
        // The tap yields the Intent that App.start turns into a live screen; the cast fails at
        // once if the bar leads anywhere but the search screen.
        return (SearchActivity) App.start(HomeTest.tap(home.findViewById(R.id.search_textview)));
    }

    /** Types the words and presses the keyboard's search key. */
    private static void type(SearchActivity screen, String words) {
        EditText field = screen.findViewById(R.id.search_edittext);
        // Setting the text alone does not search; the editor action below fires the same listener
        // the keyboard's search key would.
        field.setText(words);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Callers read the list right after type returns, so the request must have finished here.
        Backend.settle();
    }

    private static RecyclerView results(Activity screen) {
        return screen.findViewById(R.id.searchRecyclerView);
    }

    private static String name(Activity screen, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so a missing
        // row fails here with a NullPointerException rather than an assertion.
        View row = results(screen).findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.product_name_textview)).getText().toString();
    }

    @Test
    public void aTypedSearchListsItsProductsAndAnUnknownWordShowsTheServersMessage() {
        SearchActivity screen = search(HomeTest.home());
        type(screen, "mango");
        // In the stub shop, "mango" matches exactly one product.
        assertEquals(1, results(screen).getAdapter().getItemCount());
        assertEquals("Alphonso Mango", name(screen, 0));

        // A second search on the same screen: the server's "No product found" message must replace
        // the list, not leave an empty list showing.
        type(screen, "dal & rice");
        TextView warning = screen.findViewById(R.id.warning_textview);
        assertEquals(View.VISIBLE, warning.getVisibility());
        assertEquals("No product found", warning.getText().toString());
        assertEquals(View.GONE, results(screen).getVisibility());
    }

    @Test
    public void aSearchTheShopCannotAnswerSaysSoAndOffersTheRetryScreen() {
        SearchActivity screen = search(HomeTest.home());
        // Unreachable only for this one search; the flag is cleared before the checks, which read
        // the state that the failure left behind.
        server.unreachable = true;
        type(screen, "mango");
        server.unreachable = false;
        // After the failure the loader must be hidden again, not left spinning.
        assertEquals(View.GONE, screen.findViewById(R.id.loader_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.warning_textview).getVisibility());
        // The retry screen is started for a result; getNextStartedActivityForResult takes it off
        // the shadow's queue.
        Intent retry = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(InternetActivity.class.getName(), retry.getComponent().getClassName());
    }

    @Test
    public void theVoiceSearchPutsTheSpokenWordInTheFieldAndSearches() {
        // A recognizer is registered with the shadow package manager before the screen opens, so
        // something resolves ACTION_RECOGNIZE_SPEECH and the speak button can be enabled; its
        // package and name are arbitrary.
        ResolveInfo recognizer = new ResolveInfo();
        recognizer.activityInfo = new android.content.pm.ActivityInfo();
        recognizer.activityInfo.packageName = "com.example.voice";
        recognizer.activityInfo.name = "Recognizer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer);
        SearchActivity screen = search(HomeTest.home());
        ImageButton speak = screen.findViewById(R.id.speak_imagebutton);
        assertTrue(speak.isEnabled());

        Intent asked = HomeTest.tap(speak);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        // Two candidates are offered; the check on the field shows the screen uses the first,
        // "kiwi".
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("kiwi", "key")));
        // Returns the recognizer's answer to the screen as RESULT_OK, as the system would when the
        // voice screen closes.
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, heard);
        // The field is checked only once the list holds its single row, so the search started by
        // the spoken word has run.
        Backend.until(() -> results(screen).getAdapter().getItemCount() == 1);
        assertEquals("kiwi", ((EditText) screen.findViewById(R.id.search_edittext)).getText().toString());
        // Settles again so that row's view holder is bound before name reads it.
        Backend.settle();
        assertEquals("Kiwi", name(screen, 0));
    }

    @Test
    public void aProductsTagSearchesForIt() {
        MainActivity home = HomeTest.home();
        // First card of the bestseller rail, whose details screen has the "fresh" tag.
        View mango = HomeTest.card(HomeTest.rail(home, R.id.bestseller_layout), 0);
        ProductDetailsActivity details = (ProductDetailsActivity) App.start(HomeTest.tap(mango.findViewById(R.id.parent_layout)));
        Backend.settle();
        // Stays null if no TagsFragment shows a "fresh" label; the tap below then fails.
        View tag = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            // If several TagsFragments exist, the last one searched wins, even if it has no match.
            if (f instanceof TagsFragment) tag = withText(f.getView(), "fresh");
        }
        SearchActivity screen = (SearchActivity) App.start(HomeTest.tap(tag));
        // The tag reaches the search screen as the TAG_NAME extra.
        assertEquals("fresh", screen.getIntent().getStringExtra("TAG_NAME"));
        Backend.until(() -> results(screen).getAdapter().getItemCount() > 0);
        // The expected count comes from the stub shop itself. It counts products whose tags JSON
        // contains the quoted "fresh", so a tags array ["fresh","organic"] counts while a tag like
        // "refresh" does not.
        long fresh = server.shop.products().stream().filter(p -> p.getAsJsonArray("tags").toString().contains("\"fresh\"")).count();
        assertEquals(fresh, results(screen).getAdapter().getItemCount());
    }

    /** Fresh results carry the wishlist a guest keeps on the phone. */
    @Test
    public void aGuestsLocalWishlistShowsOnTheResults() {
        // Marks a returning user and launches; the skip link on the login screen then opens home
        // as a guest with no account.
        App.returning();
        App.launch();
        Activity login = App.next();
        MainActivity home = (MainActivity) App.start(HomeTest.tap(login.findViewById(R.id.skip_textview)));
        Backend.settle();
        // Hearts the first bestseller as a guest, so the wishlist entry can only live on the
        // phone.
        HomeTest.tap(HomeTest.card(HomeTest.rail(home, R.id.bestseller_layout), 0).findViewById(R.id.wishlist_imagebutton));
        Backend.settle();

        SearchActivity screen = search(home);
        type(screen, "mango");
        // Passes once the first result's heart drawable was created from wishlist_red, showing the
        // fresh result picked up the locally kept wishlist.
        Backend.until(() -> {
            ImageButton heart = results(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wishlist_imagebutton);
            return shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.wishlist_red;
        });
    }

    /**
     * Depth-first search of the view tree. It checks the view before its children and returns the
     * first TextView whose text equals text exactly, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
