/*
 * Tests editing the signed-in customer's account and changing the password from the profile tab.
 * Each test keeps the BackendServer that Backend.fresh() returns, so it can read what the shop
 * stored after a request or add another customer first. The cases are a save of name, newsletter
 * and two custom fields, and a too-short last name stopped on the form. The shop also refuses a
 * mobile number another customer already has. The last case is the password sheet, which survives
 * a recreate and then checks the confirmation, the old password and success in turn.
 */
package in.wellerio.reseller.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.Spinner;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** Editing the account (with its custom fields) and changing the password, from the account tab. */
@RunWith(RobolectricTestRunner.class)
public class UpdateProfileTest {

    /**
     * Holds the server of the current test; its shop's customers map keeps the records that the
     * edit screen writes.
     */
    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    private Activity editScreen() {
        ProfileActivity profile = ProfileScreen.signedIn();
        profile.findViewById(R.id.edit_textview).performClick();
        // The edit link's intent is recorded, not run, so the edit screen is started from it here.
        return App.start(shadowOf(profile).getNextStartedActivity());
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void theCustomerSavesTheirNameNewsletterAndCustomFields() {
        Activity edit = editScreen();
        assertEquals("Asha", ((EditText) edit.findViewById(R.id.firstname_edittext)).getText().toString());
        type(edit, R.id.firstname_edittext, "Asha R");
        edit.findViewById(R.id.subscribe_checkbox).performClick();
        // Views with ids 1 and 2 are the custom fields, a text field and a spinner. The shop keys
        // their values by the same ids.
        type(edit, 1, "27ABCDE1234F1Z5");
        ((Spinner) edit.findViewById(2)).setSelection(1);
        // Lets the spinner's selection be delivered before the form is read.
        shadowOf(Looper.getMainLooper()).idle();
        ProfileScreen.click(edit.findViewById(R.id.update_button));
        // A successful save finishes the edit screen, so the wait ends there.
        Backend.until(edit::isFinishing);
        assertEquals("Success: Your account has been successfully updated.", ShadowToast.getTextOfLatestToast());
        Shop.Customer asha = server.shop.customers.get("1");
        assertEquals("Asha R", asha.firstname);
        assertEquals("1", asha.newsletter);
        assertEquals("27ABCDE1234F1Z5", asha.custom_field.get("1"));
        // Spinner position 1 is stored as the value "2".
        assertEquals("2", asha.custom_field.get("2"));
    }

    @Test
    public void aShortNameIsRefusedOnTheFormAndATakenNumberByTheShop() {
        Activity edit = editScreen();
        // A one-letter last name fails the form check.
        type(edit, R.id.lastname_edittext, "P");
        ProfileScreen.click(edit.findViewById(R.id.update_button));
        assertEquals(edit.getString(R.string.error_last_name),
                ((TextInputLayout) edit.findViewById(R.id.lastname_input_layout)).getError().toString());
        Backend.settle();
        // After settling, the stored last name is unchanged, so the form stopped the request.
        assertEquals("Patil", server.shop.customers.get("1").lastname);

        // Another customer with the mobile number about to be typed lets the shop refuse the
        // update.
        Shop.Customer other = new Shop.Customer();
        other.customer_id = "9";
        other.email = "neha@example.com";
        other.telephone = "9000000009";
        server.shop.customers.put(other.customer_id, other);
        type(edit, R.id.lastname_edittext, "Patil");
        type(edit, R.id.mobile_edittext, "9000000009");
        ProfileScreen.click(edit.findViewById(R.id.update_button));
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Warning: This mobile number or E-Mail Address is already registered!", ShadowToast.getTextOfLatestToast());
        // A refused update keeps the edit screen open.
        assertFalse(edit.isFinishing());
    }

    @Test
    public void thePasswordChangesOnlyWithTheRightOldOneAndAMatchingConfirmation() {
        ProfileActivity profile = ProfileScreen.signedIn();
        // For a signed-in customer, row 5 opens the change-password sheet instead of a screen.
        ProfileScreen.tap(profile, 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The screen turns with the sheet open: the system makes both anew.
        profile = (ProfileActivity) App.controller(profile).recreate().get();
        Backend.settle();
        // The sheet restored by the recreate is looked up by its "TAG" tag on the new activity.
        ChangePasswordBottomSheetDialog sheet =
                (ChangePasswordBottomSheetDialog) profile.getSupportFragmentManager().findFragmentByTag("TAG");
        EditText old = sheet.getView().findViewById(R.id.old_edittext);
        EditText fresh = sheet.getView().findViewById(R.id.new_edittext);
        EditText confirm = sheet.getView().findViewById(R.id.confirm_edittext);
        old.setText("secret1");
        fresh.setText("secret9");
        // The confirmation differs from the new password, so the form shows an error and sends
        // nothing.
        confirm.setText("secret8");
        ProfileScreen.click(sheet.getView().findViewById(R.id.update_button));
        assertEquals(profile.getString(R.string.error_password_match),
                ((TextInputLayout) sheet.getView().findViewById(R.id.confirm_input_layout)).getError().toString());

        // With the confirmation now matching, the wrong old password reaches the shop and is
        // refused with a toast.
        old.setText("wrong12");
        confirm.setText("secret9");
        ProfileScreen.click(sheet.getView().findViewById(R.id.update_button));
        Backend.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Your current password is not correct.", ShadowToast.getTextOfLatestToast());

        old.setText("secret1");
        ProfileScreen.click(sheet.getView().findViewById(R.id.update_button));
        // The wrong-password toast was the first, so the wait is for a second toast.
        Backend.until(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Success: Your password has been successfully updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("secret9", server.shop.customers.get("1").password);
        // The new password is saved both by the shop and in the app's local preferences.
        assertEquals("secret9", new AppPreference(profile).getPassword());
        shadowOf(Looper.getMainLooper()).idle();
        // Either outcome counts as closed: the sheet is removed or no longer visible.
        assertTrue(profile.getSupportFragmentManager().findFragmentByTag("TAG") == null || !sheet.isVisible());
    }
}
