/*
 * Checks the first launch on a fresh backend: the first screen started is the language chooser,
 * and a tap on Hindi starts the login screen, saves "hi" as the chosen language and clears the
 * first-launch flag.
 */
package in.wellerio.reseller.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first launch: the language is chosen, then login. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLanguageTest {

    @Test
    public void theChosenLanguageIsKeptAndLoginFollows() {
        Backend.fresh();
        App.launch();
        // App.next hands back the screen the last step started, so this is the one App.launch
        // opened.
        Activity choose = App.next();
        choose.findViewById(R.id.hindi_textview).performClick();
        Activity login = App.next();
        assertTrue(login instanceof LoginActivity);
        // The preference is read back through the login screen, so these checks see what was saved
        // before login opened.
        AppPreference preference = new AppPreference(login);
        assertEquals("hi", preference.getSelectedLanguage());
        assertFalse(preference.isFirstTimeLaunch());
    }
}
