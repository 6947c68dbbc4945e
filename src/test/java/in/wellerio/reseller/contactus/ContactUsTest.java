/*
 * Tests the contact screen opened from row 3 of the profile list with login skipped. The first
 * test reads the shop's phone, email and address on that screen. It then checks the intent each
 * tap starts: a mailto send, a geo search and a dial. The second test submits the enquiry form
 * twice. Without the enquiry text it sets a field error and sends nothing. Complete, it clears the
 * form, the server records the enquiry and a snackbar thanks the sender by name.
 */
package in.wellerio.reseller.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.profile.ProfileScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;

/** Contact us from the account tab: the shop's details (fetched by the splash screen) and the enquiry form. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    private Activity contactUs() {
        App.returning().setLoginSkip(true);
        // Login skip lets the profile list open without signing in; row 3 is the contact entry.
        return ProfileScreen.row(ProfileScreen.open(), 3);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity screen, int id) {
        ProfileScreen.click(screen.findViewById(id));
        // Returns the intent the tap started, or null if it started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theShopsDetailsShowAndOpenMailMapAndDialer() {
        Activity contact = contactUs();
        assertEquals("+91 20 4000 1234", text(contact, R.id.mobile_textview));
        assertEquals("care@wellerio.in", text(contact, R.id.email_textview));
        assertEquals("12 Market Yard, Pune, Maharashtra 411037", text(contact, R.id.address_textview));
        Intent mail = tap(contact, R.id.email_textview);
        // The email tap sends ACTION_SENDTO to a mailto: URI built from the shown address.
        assertEquals(Intent.ACTION_SENDTO + " mailto:care@wellerio.in", mail.getAction() + " " + mail.getDataString());
        // The address becomes the q parameter of a geo:0,0 URI, URL-encoded so spaces appear as
        // %20.
        assertTrue(tap(contact, R.id.address_textview).getDataString().startsWith("geo:0,0?q=12%20Market%20Yard"));
        // The dial intent comes from the bottom card, not the number's text, and carries the
        // number as shown, spaces included.
        Intent call = tap(contact, R.id.bottom_cardview);
        assertEquals(Intent.ACTION_DIAL + " tel:+91 20 4000 1234", call.getAction() + " " + call.getData().toString());
    }

    @Test
    public void anEnquiryWithAnEmptyFieldIsRefusedAndAFullOneReachesTheShop() {
        Activity contact = contactUs();
        ((EditText) contact.findViewById(R.id.name_edittext)).setText("Meera");
        ((EditText) contact.findViewById(R.id.mobile_edittext)).setText("9811111111");
        ((EditText) contact.findViewById(R.id.email_edittext)).setText("meera@example.com");
        ProfileScreen.click(contact.findViewById(R.id.send_imageview));
        // Only the enquiry is empty, so only its TextInputLayout gets the error.
        assertEquals("Please enter your enquiry",
                ((TextInputLayout) contact.findViewById(R.id.enquiry_input_layout)).getError().toString());
        Backend.settle();
        // Even after settling no enquiry reached the server, so the check stops the form before
        // any request.
        assertTrue(server.shop.enquiries.isEmpty());

        ((EditText) contact.findViewById(R.id.enquiry_edittext)).setText("Do you deliver to Satara?");
        ProfileScreen.click(contact.findViewById(R.id.send_imageview));
        // The cleared name field is the sign that the send completed and the form was reset.
        Backend.until(() -> text(contact, R.id.name_edittext).isEmpty());
        // The server keeps each enquiry as a JSON object whose "enquiry" property holds the typed
        // text.
        assertEquals("Do you deliver to Satara?", server.shop.enquiries.get(0).get("enquiry").getAsString());
        // The snackbar greets the sender with the name typed into the form.
        assertEquals("Thank you, Meera. We will get back to you soon.",
                text(contact, android.support.design.R.id.snackbar_text));
    }
}
