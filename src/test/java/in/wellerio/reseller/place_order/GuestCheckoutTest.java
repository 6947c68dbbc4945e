/*
 * Runs checkout for a visitor who skipped login. setUp first adds an optional Notes text area to
 * the shop's custom fields and builds a guest cart in the visitor's session. It then goes from the
 * cart through the login screen's guest entry to the address form, fills the form in, and keeps
 * the address screen in a field. Tests either send the form with proceed, which stores the method
 * screen, or probe the form before sending. The paid path finishes with CheckoutTest.pay, so both
 * checkouts share the payment-page handling.
 */
package in.wellerio.reseller.place_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.cart.Carts;
import in.wellerio.reseller.delivery_method.DeliveryMethodActivity;
import in.wellerio.reseller.delivery_method.OrderReviewActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.utility.AppPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.CheckoutApi;

/** Checkout as a guest: from the cart through login's guest entry, the guest address, delivery and payment. */
@RunWith(RobolectricTestRunner.class)
public class GuestCheckoutTest {

    private BackendServer server;
    private Activity address;
    private DeliveryMethodActivity methods;

    /** As a guest who skipped login, with a cart: checkout, the guest entry, the address form filled in. */
    @Before
    public void setUp() {
        server = Backend.fresh();
        // The shop also asks for delivery notes, in a text area.
        com.google.gson.JsonObject notes = new com.google.gson.JsonParser().parse("{\"custom_field_id\": \"4\", \"name\": \"Notes\","
                + " \"location\": \"address\", \"type\": \"textarea\", \"value\": [\"\"], \"sort_order\": \"2\","
                + " \"required\": false, \"custom_field_value\": []}").getAsJsonObject();
        // The field is appended to the catalogue's custom_fields before the app launches, so the
        // address form is built with it. Its custom_field_id is "4" and required is false.
        server.shop.catalogue.getAsJsonArray("custom_fields").add(notes);
        // The app is launched as a returning visitor: login opens first, and its skip link leads
        // home as a guest.
        App.returning();
        App.launch();
        Activity login = App.next();
        Backend.settle();
        Carts.tap(login.findViewById(R.id.skip_textview));
        Activity home = Carts.next();
        // The guest cart is looked up by the PHP session id the app saved in its preferences.
        // Lines put there are therefore the ones this visitor's cart screen shows: two lines,
        // products "42" and "43".
        Carts.put(server, server.shop.visitors.get(new AppPreference(home).getPhpSessionId()).guestCart, "42", 2, "43", 1);
        CartListActivity cart = Carts.fromHome(home);
        Carts.tap(cart.findViewById(R.id.checkout_button));
        Activity entry = Carts.next();
        // Checking out without an account leads to the login screen rather than straight to the
        // address form.
        assertTrue(entry instanceof LoginActivity);
        Carts.tap(entry.findViewById(R.id.checkout_textview));
        // The login screen's checkout link opens a dialog, and that dialog's guest entry leads on
        // to the address form.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.guest_checkout_textview).performClick();
        address = Carts.next();
        String[][] form = {{"firstname", "Ravi"}, {"lastname", "Kulkarni"}, {"mobile", "9822012345"}, {"email", "ravi@example.com"},
                {"address1", "Shop 9, Station Road"}, {"address2", "Camp"}, {"city", "Pune"}, {"pincode", "411001"}};
        // Each edit text is found by resource name, the key plus "_edittext"; for example, "city"
        // looks up city_edittext. An unknown name makes getIdentifier return 0, and the lookup
        // fails.
        for (String[] field : form) {
            ((EditText) address.findViewById(address.getResources().getIdentifier(field[0] + "_edittext", "id", address.getPackageName())))
                    .setText(field[1]);
        }
        ((EditText) address.findViewById(3)).setText("Near the clock tower");
    }

    /** The form sent: the method screen. */
    private void proceed() {
        Carts.tap(address.findViewById(R.id.proceed_button));
        Backend.settle();
        // The cast fails if proceeding leads anywhere but DeliveryMethodActivity.
        methods = (DeliveryMethodActivity) Carts.next();
    }

    @Test
    public void theFormRefusesAMalformedEmailAndItsTextAreaTakesText() {
        // The view is looked up by the number 4, the custom_field_id given to the Notes field in
        // setUp.
        EditText notes = address.findViewById(4);
        // Masking with TYPE_MASK_CLASS keeps only the class bits, so flags such as multi-line
        // don't affect the check.
        assertEquals(InputType.TYPE_CLASS_TEXT, notes.getInputType() & InputType.TYPE_MASK_CLASS);
        // The server's answer count is read before sending, so an unchanged count afterwards shows
        // no request went out.
        int answered = server.answered.get();
        ((EditText) address.findViewById(R.id.email_edittext)).setText("ravi@example");
        Carts.tap(address.findViewById(R.id.proceed_button));
        Backend.settle();
        // The error appears on the email input layout, the answer count stays the same and no
        // screen starts, so "ravi@example" is stopped before any request.
        assertEquals(address.getString(R.string.error_email),
                ((TextInputLayout) address.findViewById(R.id.email_input_layout)).getError().toString());
        assertEquals(answered, server.answered.get());
        assertNull(shadowOf(address).getNextStartedActivity());
    }

    @Test
    public void theGuestsAddressSlotAndMethodsLeadToTheOrderAndItsPayment() throws Exception {
        proceed();
        // Billing shows the name, mobile, the two street lines joined, then the city with its
        // pincode, one per line.
        assertEquals("Ravi Kulkarni\n9822012345\nShop 9, Station Road Camp\nPune 411001",
                Carts.text(methods.getWindow().getDecorView(), R.id.billing_textview));
        RadioGroup payment = methods.findViewById(R.id.payment_radiogroup);
        assertEquals("Cash On Delivery", ((RadioButton) payment.getChildAt(payment.getCheckedRadioButtonId())).getText().toString());
        // Row 0 here, the first slot, where CheckoutTest takes row 1.
        Carts.tapRow(methods, R.id.slot_recyclerview, 0, R.id.delivery_slot_radiobutton);
        ((CheckBox) methods.findViewById(R.id.checkbox)).setChecked(true);
        Carts.tap(methods.findViewById(R.id.continue_button));
        Backend.settle();
        OrderReviewActivity review = (OrderReviewActivity) Carts.next();
        // The same cart gives the same totals as the signed-in checkout: 858.00 plus 20.00 gives
        // 878.00.
        assertEquals("Sub-Total ₹858.00; Flat Shipping Rate ₹20.00; Total ₹878.00", Carts.totals(review));

        Activity status = CheckoutTest.pay(review, "success");
        assertEquals("9822012345", Carts.text(status.getWindow().getDecorView(), R.id.mobile_textview));
        // The rating block stays hidden on the guest's status screen.
        assertEquals(View.GONE, status.findViewById(R.id.rating_LinearLayout).getVisibility());
        String orderId = Carts.text(status.getWindow().getDecorView(), R.id.order_id_textview);
        // The stored shipping address joins the street, area, city and pincode with commas.
        // startsWith leaves whatever follows unchecked.
        assertTrue(CheckoutApi.state(server.shop).orders.get(orderId).get("shipping_address").getAsString()
                .startsWith("Shop 9, Station Road, Camp, Pune 411001, "));
    }

    @Test
    public void anotherDateAsksForItsOwnSlot() {
        proceed();
        // A slot is chosen first and only then is date row 1 tapped, so the chosen slot belongs to
        // the earlier date.
        Carts.tapRow(methods, R.id.slot_recyclerview, 1, R.id.delivery_slot_radiobutton);
        Carts.tapRow(methods, R.id.date_recyclerview, 1, R.id.parent_layout);
        ((CheckBox) methods.findViewById(R.id.checkbox)).setChecked(true);
        Carts.tap(methods.findViewById(R.id.continue_button));
        Backend.settle();
        // The new date has no slot of its own, so the app shows the toast and starts nothing.
        assertEquals("Please choose a delivery slot.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(methods).getNextStartedActivity());
    }
}
