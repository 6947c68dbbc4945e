/*
 * Tests the refer-and-earn screen opened from profile row 6. It shows the customer's referral code
 * and message from the backend, and copies the code to the clipboard on a tap. It shares the code
 * through an ACTION_SEND text intent and opens the FAQ in WebViewActivity with an inline data URL.
 * click() idles the main looper after each tap so that each of the three taps is taken.
 */
package in.wellerio.reseller.refer_and_earn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Refer and earn: the customer's code, copied and shared, and the FAQ page. */
@RunWith(RobolectricTestRunner.class)
public class ReferAndEarnTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    /** A tap, then the main looper idles, so ButterKnife takes the next tap too. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theCodeIsShownCopiedAndSharedAndTheFaqOpens() {
        // Row 6 of the signed-in profile menu opens this screen; settling comes after the type
        // check so the code and message replies are in.
        Activity screen = App.fromProfile(6);
        assertTrue(screen instanceof ReferAndEarnActivity);
        Backend.settle();
        TextView code = screen.findViewById(R.id.refer_code_textview);
        assertEquals("ASHA1", code.getText().toString());
        assertEquals("Your friend gets 50 points on the first order, and you get 100 points when it is delivered.",
                ((TextView) screen.findViewById(R.id.refer_message_textview)).getText().toString());

        click(code);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Tapping the code puts exactly that code on the clipboard.
        assertEquals("ASHA1", clipboard.getText().toString());
        assertEquals("Copied To Clipboard", ShadowToast.getTextOfLatestToast());

        click(screen.findViewById(R.id.share_layout));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text starts with the same code, followed by the invitation message.
        assertEquals("Code ASHA1 \nJoin me on Wellerio Reseller and get 50 reward points on your first order.",
                share.getStringExtra(Intent.EXTRA_TEXT));

        click(screen.findViewById(R.id.faq_textview));
        Intent faq = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        // The FAQ is passed inline as a base64 data URL rather than a web address; starting it
        // checks that WebViewActivity opens it.
        assertTrue(faq.getStringExtra("URL").startsWith("data:text/html;base64,"));
        assertTrue(App.start(faq) instanceof WebViewActivity);
    }
}
