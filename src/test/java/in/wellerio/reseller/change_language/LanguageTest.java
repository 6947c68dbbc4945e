/*
 * Tests the language choice reached from the profile list. Picking a row in the dialog stores its
 * code in AppPreference. The select button then restarts ProfileActivity as a new task whose rows
 * read in that language. A second test stores Marathi before opening a return form from order
 * history and checks which text the policy link covers. A third calls LanguageManager's failure
 * callback directly and expects its message as a toast.
 */
package in.wellerio.reseller.change_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.order_history.OrderHistoryTest;
import in.wellerio.reseller.order_history.ReturnTest;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.profile.ProfileScreen;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Changing the language from the account tab, with the languages the stand-in offers. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Before
    public void setUp() {
        Backend.fresh();
    }

    @Test
    public void theChosenLanguageIsStoredAndTheRestartedScreenSpeaksIt() {
        ProfileActivity profile = ProfileScreen.signedIn();
        // Row 10 of the signed-in profile list opens the language dialog.
        ProfileScreen.tap(profile, 10);
        Backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.language_recycleview);
        // The dialog lists the three languages the server returns.
        assertEquals(3, languages.getAdapter().getItemCount());
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The code is stored as soon as the row is clicked, before select is pressed; row 1 is
        // "hi".
        assertEquals("hi", new AppPreference(profile).getSelectedLanguage());
        dialog.findViewById(R.id.select_textview).performClick();
        Intent again = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), again.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so screens built in the old language
        // are gone.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ProfileActivity hindi = (ProfileActivity) App.start(again);
        Backend.settle();
        RecyclerView rows = hindi.findViewById(R.id.profile_recycler);
        // Row 0's title is read in Hindi, matching the stored "hi".
        assertEquals("मेरे ऑर्डर", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_title)).getText().toString());
    }

    @Test
    public void inMarathiThePolicyLinkCoversThePolicysName() {
        // Stored before any screen is built, so the return form is created in Marathi.
        new AppPreference(RuntimeEnvironment.getApplication()).setSelectedLanguage("mr");
        Spanned agree = (Spanned) ((TextView) ReturnTest.returnForm(OrderHistoryTest.history()).findViewById(R.id.checkbox)).getText();
        // The first ClickableSpan is the policy link; its start and end must fall exactly on the
        // policy's name in the translated sentence.
        ClickableSpan link = agree.getSpans(0, agree.length(), ClickableSpan.class)[0];
        assertEquals("वस्तू परत धोरण", agree.subSequence(agree.getSpanStart(link), agree.getSpanEnd(link)).toString());
    }

    @Test
    public void aFailedLanguageRequestShowsItsMessage() {
        // With login skipped the profile opens without a signed-in customer; row 4 is tapped here
        // where the signed-in test taps row 10.
        App.returning().setLoginSkip(true);
        ProfileActivity profile = ProfileScreen.open();
        ProfileScreen.tap(profile, 4);
        // What NetworkManager reports when the request gets no reply at all.
        LanguageManager.getInstance().onNetworkResponseFailed("No connection", 103);
        // The message handed to the failure callback is shown unchanged as the toast.
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }
}
