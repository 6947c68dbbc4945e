/*
 * Exercises the wallet screen from the account tab against a stub shop. It covers balances and
 * recent transactions, paging through the full history, and a top-up that goes through a WebView
 * payment page and back. The static helpers wallet, text, rows and open are shared with PayeeTest.
 * A top-up test runs paymentPage to fill the form and reach the page, then tapLink acts as the
 * WebView would. tapLink posts the page's form to the stub over HTTP, picks the success or failure
 * link from the reply, and calls the page's WebViewClient callbacks in the order a real load
 * would. The page's next started intent then carries STATUS back.
 */
package in.wellerio.reseller.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.profile.ProfileScreen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.WalletApi;

/** The wallet from the account tab: balances, history, and a top-up through the payment page. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The demo customer's wallet screen, loaded. */
    static Activity wallet() {
        // Row 1 of the signed-in account tab opens the wallet.
        return ProfileScreen.row(ProfileScreen.signedIn(), 1);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static int rows(Activity screen, int id) {
        return ((RecyclerView) screen.findViewById(id)).getAdapter().getItemCount();
    }

    /** Taps a view of the screen and shows the screen it starts. */
    static Activity open(Activity screen, int id) {
        ProfileScreen.click(screen.findViewById(id));
        // The tap only queues an intent; App.start makes it a live screen, and the settle lets its
        // first requests finish.
        Activity next = App.start(shadowOf(screen).getNextStartedActivity());
        Backend.settle();
        return next;
    }

    private double prime(String customerId) {
        return server.shop.part(WalletApi.State.class, null).purses.get(customerId).prime;
    }

    @Test
    public void theWalletShowsTheBalancesAndTheLatestTenTransactions() {
        Activity wallet = wallet();
        // Label and amount are joined with a space; the two wallets together hold ₹450.00.
        assertEquals("Total balance ₹450.00", text(wallet, R.id.total_title_textview) + " " + text(wallet, R.id.total_textview));
        assertEquals(2, rows(wallet, R.id.wallet_recyclerview));
        // The wallet screen lists only the latest ten transactions.
        assertEquals(10, rows(wallet, R.id.transaction_recyclerview));
    }

    @Test
    public void theFullHistoryPagesOnToTheEnd() {
        Activity history = open(wallet(), R.id.see_all_textview);
        RecyclerView list = history.findViewById(R.id.transaction_recyclerview);
        // Each scroll to the last row, followed by a settle, lets the list load more; two rounds
        // bring it to its end of 12 items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Backend.settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(11));
        // The screen must still be open at the end of the history.
        assertFalse(history.isFinishing());
    }

    /** From the wallet to the payment page the top-up opens; returns that page's screen. */
    private Activity paymentPage(Activity wallet) {
        Activity topUp = open(wallet, R.id.add_balance_textview);
        // The top-up form offers two payment options.
        assertEquals(2, ((RadioGroup) topUp.findViewById(R.id.payment_radiogroup)).getChildCount());
        ((RecyclerView) topUp.findViewById(R.id.amount_recyclerView)).findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.amount_textview).performClick();
        assertEquals("250", ((EditText) topUp.findViewById(R.id.amount_edittext)).getText().toString());
        ((CheckBox) topUp.findViewById(R.id.checkbox)).setChecked(true);
        ProfileScreen.click(topUp.findViewById(R.id.continue_button));
        // Continue waits on the server, so this waits until a screen has been queued.
        Backend.until(() -> shadowOf(topUp).peekNextStartedActivity() != null);
        return App.start(shadowOf(topUp).getNextStartedActivity());
    }

    /** What the WebView does when the person taps the page's link: loads it, then reports the load starting and finishing. */
    private static void tapLink(Activity page, String id) throws IOException {
        WebView web = page.findViewById(R.id.webview);
        // The page is loaded as HTML data with a base URL; its form holds the post target and a
        // hidden session value.
        String form = shadowOf(web).getLastLoadDataWithBaseURL().data;
        String action = find(form, "action='([^']*)'");
        // Entities are undone with &amp; last, so "&amp;quot;" becomes "&quot;" and not a quote,
        // which is what the browser would post.
        String session = find(form, "name='session' type='hidden' value='([^']*)'").replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
        // Posts the session URL-encoded, as the page's form submit would.
        String html = fetch(action, "session=" + URLEncoder.encode(session, "UTF-8"));
        // The link's href is resolved against the form's action URL.
        String link = new URL(new URL(action), find(html, "id='" + id + "' href='([^']*)'")).toString();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The client sees the link first; the link is then fetched so the stub records the outcome
        // before the load callbacks fire.
        client.shouldOverrideUrlLoading(web, link);
        fetch(link, null);
        client.onPageStarted(web, link, null);
        client.onPageFinished(web, link);
    }

    @Test
    public void aPaidTopUpReturnsToTheWalletWithItsStatusAndTheNewBalance() throws IOException {
        Activity wallet = wallet();
        Activity page = paymentPage(wallet);
        // Before paying, the prime balance is 400.
        assertEquals(400, prime("1"), 0.001);
        tapLink(page, "success");
        Intent back = shadowOf(page).getNextStartedActivity();
        assertTrue(back.getBooleanExtra("STATUS", false));
        // Only one screen is started when the page finishes.
        assertNull(shadowOf(page).getNextStartedActivity());
        Activity after = App.start(back);
        assertEquals(after.getString(R.string.wallet_payment_success), ShadowToast.getTextOfLatestToast());
        Backend.settle();
        // The total grows from ₹450.00 by the 250 chosen to ₹700.00.
        assertEquals("₹700.00", text(after, R.id.total_textview));
    }

    @Test
    public void aCancelledTopUpReturnsWithAFailedStatusAndNoMoney() throws IOException {
        Activity page = paymentPage(wallet());
        tapLink(page, "failure");
        Intent back = shadowOf(page).getNextStartedActivity();
        assertFalse(back.getBooleanExtra("STATUS", true));
        Activity after = App.start(back);
        assertEquals(after.getString(R.string.wallet_payment_failure), ShadowToast.getTextOfLatestToast());
        // A cancelled payment leaves the prime balance at 400.
        assertEquals(400, prime("1"), 0.001);
    }

    @Test
    public void theTopUpFormRefusesAnEmptyAmountAnUnagreedPolicyAndTheShopsLimit() {
        Activity topUp = open(wallet(), R.id.add_balance_textview);
        View comment = topUp.findViewById(R.id.payment_comment_edittext);
        // Each tap on the payment text toggles the comment field, shown then hidden.
        ProfileScreen.click(topUp.findViewById(R.id.payment_textview));
        assertEquals(View.VISIBLE, comment.getVisibility());
        ProfileScreen.click(topUp.findViewById(R.id.payment_textview));
        assertEquals(View.GONE, comment.getVisibility());

        ProfileScreen.click(topUp.findViewById(R.id.continue_button));
        // Checks run in order: amount, then the policy box, then the shop's limit from the server.
        assertEquals("Please enter valid amount", ShadowToast.getTextOfLatestToast());
        ((EditText) topUp.findViewById(R.id.amount_edittext)).setText("20000");
        ProfileScreen.click(topUp.findViewById(R.id.continue_button));
        assertEquals("You must agree to terms and conditions", ShadowToast.getTextOfLatestToast());
        ((CheckBox) topUp.findViewById(R.id.checkbox)).setChecked(true);
        ProfileScreen.click(topUp.findViewById(R.id.continue_button));
        Backend.settle();
        // 20000 is above the shop's 10000 cap, so the top-up is refused.
        assertEquals("You can add between ₹10.00 and ₹10000.00 at a time.", ShadowToast.getTextOfLatestToast());
        // The form stays in place after the refusal.
        assertNotNull(topUp.findViewById(R.id.continue_button));
    }

    /**
     * Returns group 1 of the first match; no match fails the test with the regex as its message.
     */
    private static String find(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /**
     * With form data the request is sent as a POST, since setDoOutput switches HttpURLConnection
     * to POST; without it a GET is sent. The body is read back as UTF-8.
     */
    private static String fetch(String url, String form) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
        if (form != null) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString("UTF-8");
        }
    }
}
