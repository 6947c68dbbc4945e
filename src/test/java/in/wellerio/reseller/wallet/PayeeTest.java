/*
 * Drives the wallet's bank-details screen and payee list from the signed-in wallet. It checks
 * results both on screen and in the stub shop's WalletApi state, using WalletTest's helpers to
 * open screens and read texts. The bank test submits the form empty, then with mismatched account
 * numbers, then correctly. It then reads the saved values back from the intent the wallet's bank
 * card starts after a refresh. The payee test adds a payee by email, pays it first with a wrong
 * password and then the right one, checks both prime balances, and deletes it.
 */
package in.wellerio.reseller.wallet;

import static in.wellerio.reseller.wallet.WalletTest.open;
import static in.wellerio.reseller.wallet.WalletTest.rows;
import static in.wellerio.reseller.wallet.WalletTest.text;
import static in.wellerio.reseller.wallet.WalletTest.wallet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.profile.ProfileScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.backend.BackendServer;
import stub.backend.WalletApi;

/** The wallet's bank details and payees: saved, read back, added, paid and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PayeeTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /**
     * Takes a root view rather than an activity, so it can fill forms inside dialogs and fragments
     * too.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Reads a customer's prime balance straight from the stub's purses: "1" is the signed-in
     * payer, "2" the payee.
     */
    private double prime(String customerId) {
        return server.shop.part(WalletApi.State.class, null).purses.get(customerId).prime;
    }

    @Test
    public void bankDetailsAreSavedAndReadBackUnderTheirOwnNames() {
        Activity wallet = wallet();
        Activity bank = open(wallet, R.id.bank_cardview);
        // An empty submit is refused first, on the bank name.
        ProfileScreen.click(bank.findViewById(R.id.updateButton));
        assertEquals("Please enter bank name",
                String.valueOf(((TextInputLayout) bank.findViewById(R.id.bankNameInputLayout)).getError()));
        type(bank.getWindow().getDecorView(), R.id.bankNameEditText, "State Bank of India");
        type(bank.getWindow().getDecorView(), R.id.branchNameEditText, "Kothrud");
        type(bank.getWindow().getDecorView(), R.id.ifscCodeEditText, "SBIN0001234");
        type(bank.getWindow().getDecorView(), R.id.nameEditText, "Asha Patil");
        type(bank.getWindow().getDecorView(), R.id.numberEditText, "1234567890");
        // The confirmation differs from the account number in its last digit.
        type(bank.getWindow().getDecorView(), R.id.confirmNumberEditText, "1234567899");
        ProfileScreen.click(bank.findViewById(R.id.updateButton));
        assertEquals("Account number does not match",
                ((TextInputLayout) bank.findViewById(R.id.confirmNumberInputLayout)).getError().toString());
        type(bank.getWindow().getDecorView(), R.id.confirmNumberEditText, "1234567890");
        ProfileScreen.click(bank.findViewById(R.id.updateButton));
        Backend.settle();
        assertEquals("Your bank details have been saved.", ShadowToast.getTextOfLatestToast());

        // The wallet is refreshed so its bank card carries the saved details in the intent it
        // starts.
        ProfileScreen.click(wallet.findViewById(R.id.refresh_imageview));
        Backend.settle();
        ProfileScreen.click(wallet.findViewById(R.id.bank_cardview));
        Intent again = shadowOf(wallet).getNextStartedActivity();
        // All five extras are joined into one string, so a mismatch shows every field at once.
        assertEquals("State Bank of India Kothrud SBIN0001234 Asha Patil 1234567890", again.getStringExtra("BANK_NAME") + " "
                + again.getStringExtra("BRANCH_CODE") + " " + again.getStringExtra("IFSC_CODE") + " "
                + again.getStringExtra("ACCOUNT_NAME") + " " + again.getStringExtra("ACCOUNT_NO"));
    }

    @Test
    public void aPayeeIsAddedPaidAndDeletedWithTheBalancesMoving() {
        Activity payees = open(wallet(), R.id.transfer_cardview);
        assertEquals("You have not added any payee yet.", text(payees, R.id.error_textview));

        ProfileScreen.click(payees.findViewById(R.id.add_payee_FAB));
        Dialog add = ShadowDialog.getLatestDialog();
        // A bare name is refused with error_username; an email is accepted next.
        type(add.getWindow().getDecorView(), R.id.payee_edittext, "ravi");
        add.findViewById(R.id.add_payee_button).performClick();
        assertEquals(payees.getString(R.string.error_username), ((TextView) add.findViewById(R.id.error_textview)).getText().toString());
        type(add.getWindow().getDecorView(), R.id.payee_edittext, "ravi@example.com");
        add.findViewById(R.id.add_payee_button).performClick();
        Backend.settle();
        // The confirm dialog shows the name the server found for that email.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Ravi Kale", ((TextView) confirm.findViewById(R.id.payee_name_textview)).getText().toString());
        confirm.findViewById(R.id.confirm_button).performClick();
        Backend.settle();
        assertEquals(1, rows(payees, R.id.payee_recycler));

        RecyclerView list = payees.findViewById(R.id.payee_recycler);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Runs the main looper so the fragment transaction from the click commits before the
        // fragment is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View pay = ((TransferWalletMoneyFragment) ((android.support.v7.app.AppCompatActivity) payees)
                .getSupportFragmentManager().findFragmentByTag("TransferWalletMoneyFragment")).getView();
        assertEquals("Ravi Kale", ((TextView) pay.findViewById(R.id.customer_name_textview)).getText().toString());
        type(pay, R.id.amount_edittext, "50");
        type(pay, R.id.password_edittext, "wrong12");
        ProfileScreen.click(pay.findViewById(R.id.pay_button));
        Backend.settle();
        assertEquals("The password is not correct.", ((TextView) pay.findViewById(R.id.warning_textview)).getText().toString());
        type(pay, R.id.password_edittext, "secret1");
        ProfileScreen.click(pay.findViewById(R.id.pay_button));
        // Waits for the success text, which starts with the amount sent.
        Backend.until(() -> ((TextView) pay.findViewById(R.id.warning_textview)).getText().toString().startsWith("₹50.00 sent"));
        // The payer goes from 400 to 350 after the 50 sent, and the payee's prime ends at 150.
        assertEquals(350, prime("1"), 0.001);
        assertEquals(150, prime("2"), 0.001);

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_imageview).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Backend.settle();
        assertEquals("Ravi Kale has been removed from your payees.", ShadowToast.getTextOfLatestToast());
        assertEquals(payees.getString(R.string.payee_list_empty), text(payees, R.id.error_textview));
        // The payee is gone from the payer's purse in the stub, not just from the list.
        assertNull(server.shop.part(WalletApi.State.class, null).purses.get("1").payees.get("2"));
    }
}
