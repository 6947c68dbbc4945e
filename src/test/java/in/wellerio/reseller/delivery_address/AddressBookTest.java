/*
 * Tests the delivery address book opened from profile row 4. setUp opens it and settles. rows()
 * and row() read the ListView, and row() builds a fresh view from the adapter on each call. back()
 * replays onResume as when a child screen closes, and menu() fires a row's popup-menu item. The
 * tests add an address from a map result plus an extra field, and reject incomplete or unmatched
 * forms before any request. They also pick a city from suggestions, edit the default address, and
 * delete a non-default one while the default is refused.
 */
package in.wellerio.reseller.delivery_address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.test.platform.app.InstrumentationRegistry;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.Carts;
import in.wellerio.reseller.signup.MapActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;

/** The address book from the profile: list, add with the map and a custom field, edit, delete, the default. */
@RunWith(RobolectricTestRunner.class)
public class AddressBookTest {

    /**
     * Reopened in setUp for each test.
     */
    private DeliveryAddressActivity book;

    @Before
    public void setUp() {
        Backend.fresh();
        book = (DeliveryAddressActivity) App.fromProfile(4);
        Backend.settle();
    }

    private ListView rows() {
        return book.findViewById(R.id.address_listview);
    }

    private View row(int position) {
        // getView with a null convertView inflates a new row, so it shows the adapter's current
        // data even for rows not on screen.
        return rows().getAdapter().getView(position, null, rows());
    }

    /** The list screen again, as when the screen above it closes. */
    private void back() {
        // Runs onResume through Instrumentation, as on return from the add or edit form; the tests
        // then recount the rows the list shows.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(book);
        Backend.settle();
    }

    /** The row's menu item, tapped: edit_action or delete_action. */
    private void menu(int position, int item) {
        row(position).findViewById(R.id.textViewOptions).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item looked up by id, instead of tapping inside
        // the popup.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    @Test
    public void aNewAddressPickedOnTheMapWithItsLandmarkJoinsTheBook() {
        // Two saved addresses plus one more row in the list's count.
        assertEquals(2 + 1, rows().getCount());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.default_marker_view).getVisibility());
        book.findViewById(R.id.add_address_FAB).performClick();
        Activity add = App.start(shadowOf(book).getNextStartedActivity());
        // The add form starts with the first name from AppPreference filled in.
        assertEquals("Asha", ((EditText) add.findViewById(R.id.firstname_edittext)).getText().toString());

        add.findViewById(R.id.map_button).performClick();
        Intent map = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // The map result comes back with code 2 and these extras, which the form copies into its
        // address, area, city, state and pincode fields.
        shadowOf(add).receiveResult(map, 2, new Intent().putExtra("ADDRESS", "Godown 2, Hadapsar Industrial Estate")
                .putExtra("AREA", "Hadapsar").putExtra("CITY", "Pune").putExtra("STATE", "Maharashtra").putExtra("PINCODE", "411013"));
        ((EditText) add.findViewById(3)).setText("Behind the weighbridge");
        // The view with id 3 is the form's extra landmark field; Carts.tap runs the main looper
        // before clicking, so this click comes apart from the map step.
        Carts.tap(add.findViewById(R.id.proceed_button));
        Backend.settle();
        assertEquals("Success: Your address has been successfully added", ShadowToast.getTextOfLatestToast());
        // A successful save finishes the form.
        assertTrue(add.isFinishing());

        back();
        // Three addresses plus the extra row once the list is shown again on resume.
        assertEquals(3 + 1, rows().getCount());
        String added = Carts.text(row(2), R.id.address_textview);
        // The new row puts address, area, city with pincode, and state on separate lines, followed
        // by the landmark.
        assertTrue(added.startsWith("Godown 2, Hadapsar Industrial Estate\nHadapsar\nPune 411013\nMaharashtra\n"));
        assertTrue(added.contains("Behind the weighbridge"));
    }

    @Test
    public void aFormWithoutACityIsRefusedBeforeAnyCall() {
        book.findViewById(R.id.add_address_FAB).performClick();
        Activity add = App.start(shadowOf(book).getNextStartedActivity());
        ((EditText) add.findViewById(R.id.address1_edittext)).setText("Godown 2");
        // Clicked without settling: the missing city is caught on the form itself.
        add.findViewById(R.id.proceed_button).performClick();
        assertEquals(add.getString(R.string.error_city),
                ((android.support.design.widget.TextInputLayout) add.findViewById(R.id.city_input_layout)).getError().toString());
        // The form stays open on the error.
        assertTrue(!add.isFinishing());
    }

    @Test
    public void aNameWithoutALastNameAndAStateThatNamesNoZoneAreLeftToTheForm() {
        // A trailing space and no second word: the form takes the first word as first name.
        new AppPreference(book).setName("Asha ");
        book.findViewById(R.id.add_address_FAB).performClick();
        Activity add = App.start(shadowOf(book).getNextStartedActivity());
        Backend.settle();
        // First name trimmed to the single word; the last name is left for the test to type.
        assertEquals("Asha", ((EditText) add.findViewById(R.id.firstname_edittext)).getText().toString());
        // The state value names no zone the server knows, so the form stops at the state check.
        String[][] form = {{"lastname", "Patil"}, {"address1", "Godown 2"}, {"city", "Pune"}, {"state", "Maharashtra State"}, {"pincode", "411013"}};
        for (String[] field : form) {
            ((EditText) add.findViewById(add.getResources().getIdentifier(field[0] + "_edittext", "id", add.getPackageName()))).setText(field[1]);
        }
        // Snapshot of the server's answered-request counter; an equal count after proceeding means
        // nothing was sent.
        int answered = BackendServer.start().answered.get();
        add.findViewById(R.id.proceed_button).performClick();
        Backend.settle();
        // The loader is hidden again after the refusal, with the error on the state field.
        assertEquals(View.GONE, add.findViewById(R.id.loader_layout).getVisibility());
        assertEquals(add.getString(R.string.error_state),
                ((android.support.design.widget.TextInputLayout) add.findViewById(R.id.state_input_layout)).getError().toString());
        assertEquals(answered, BackendServer.start().answered.get());
    }

    @Test
    public void aCityTypedOnTheFormSuggestsPlacesAndThePickedOneFillsThePincode() {
        book.findViewById(R.id.add_address_FAB).performClick();
        Activity add = App.start(shadowOf(book).getNextStartedActivity());
        Backend.settle();
        AutoCompleteTextView city = add.findViewById(R.id.city_edittext);
        // Partial text that the suggestions are matched against.
        city.setText("New Del");
        // The host gives the window no focus, so the drop-down is shown as a focused window shows it.
        city.showDropDown();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The drop-down is the application's latest ListPopupWindow; its first item is checked.
        ListView suggestions = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        assertEquals("New Delhi, Delhi, India", suggestions.getAdapter().getItem(0).toString());
        shadowOf(suggestions).performItemClick(0);
        Backend.settle();
        assertEquals("New Delhi", city.getText().toString());
        // Picking the suggestion leaves only its first part as the city and fills the pincode for
        // it.
        assertEquals("110001", ((EditText) add.findViewById(R.id.pincode_edittext)).getText().toString());
    }

    @Test
    public void savingTheDefaultAddressKeepsItTheDefault() {
        // Row 0 is the default address.
        menu(0, R.id.edit_action);
        Activity edit = App.start(shadowOf(book).getNextStartedActivity());
        assertTrue(((CheckBox) edit.findViewById(R.id.defaultCheckbox)).isChecked());
        // The extra field with id 3 comes back filled for an existing address.
        assertEquals("Opposite the bus depot", ((EditText) edit.findViewById(3)).getText().toString());
        ((EditText) edit.findViewById(R.id.address1_edittext)).setText("Shop 5, Market Yard");
        ((EditText) edit.findViewById(R.id.pincode_edittext)).setText("411042");
        edit.findViewById(R.id.proceed_button).performClick();
        Backend.settle();
        assertEquals("Success: Your address has been successfully updated", ShadowToast.getTextOfLatestToast());
        // Saving the default address also stores its pincode in AppPreference.
        assertEquals("411042", new AppPreference(edit).getPincode());

        back();
        // The row begins with the name line, trailing space included, then the new first address
        // line.
        assertTrue(Carts.text(row(0), R.id.address_textview).startsWith("Patil Stores \nShop 5, Market Yard\n"));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.default_marker_view).getVisibility());
    }

    @Test
    public void anotherAddressIsDeletedButTheDefaultIsKept() {
        // Deleting row 0, the default, is confirmed in the dialog but refused with a warning
        // toast.
        menu(0, R.id.delete_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals("Warning: You can not delete your default address!", ShadowToast.getTextOfLatestToast());

        // Row 1 is not the default, so confirming deletes it.
        menu(1, R.id.delete_action);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals("Success: Your address has been successfully deleted", ShadowToast.getTextOfLatestToast());
        // One address plus the extra row already before any resume; back() shows the reloaded list
        // agrees.
        assertEquals(1 + 1, rows().getCount());
        back();
        assertEquals(1 + 1, rows().getCount());
    }
}
