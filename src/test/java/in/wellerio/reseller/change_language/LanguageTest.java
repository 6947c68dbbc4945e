package in.wellerio.reseller.change_language;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.profile.ProfileScreen;
import in.wellerio.reseller.utility.AppPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        ProfileScreen.tap(profile, 10);
        Backend.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView languages = dialog.findViewById(R.id.language_recycleview);
        assertEquals(3, languages.getAdapter().getItemCount());
        languages.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("hi", new AppPreference(profile).getSelectedLanguage());
        dialog.findViewById(R.id.select_textview).performClick();
        Intent again = shadowOf(profile).getNextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        ProfileActivity hindi = (ProfileActivity) App.start(again);
        Backend.settle();
        RecyclerView rows = hindi.findViewById(R.id.profile_recycler);
        assertEquals("मेरे ऑर्डर", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.list_title)).getText().toString());
    }

    @Test
    public void aFailedLanguageRequestShowsItsMessage() {
        App.returning().setLoginSkip(true);
        ProfileActivity profile = ProfileScreen.open();
        ProfileScreen.tap(profile, 4);
        // What NetworkManager reports when the request gets no reply at all.
        LanguageManager.getInstance().onNetworkResponseFailed("No connection", 103);
        assertEquals("No connection", ShadowToast.getTextOfLatestToast());
    }

    /** The manager alone: a real request, its callback and the parsed languages. */
    @Test
    public void languageManagerParsesTheStandInsLanguages() {
        final List<String> calls = new ArrayList<>();
        ChangeLanguageListener listener = new ChangeLanguageListener() {
            public void onSuccessChangeLanguage() {
                calls.add("success");
            }

            public void onFailedChangeLanguage() {
                calls.add("failed");
            }

            public void onTimeoutChangeLanguage(String errorMessage) {
                calls.add(errorMessage);
            }
        };
        LanguageManager.getInstance().registerChangeLanguageListener(listener);
        LanguageManager.getInstance().sendChangeLanguageRequest();
        Backend.until(() -> !calls.isEmpty());
        assertEquals("[success]", calls.toString());
        ArrayList<Language> languages = LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages();
        assertEquals("English/en हिन्दी/hi मराठी/mr", languages.get(0).getName() + "/" + languages.get(0).getCode() + " "
                + languages.get(1).getName() + "/" + languages.get(1).getCode() + " "
                + languages.get(2).getName() + "/" + languages.get(2).getCode());
    }
}
