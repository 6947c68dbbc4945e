/*
 * Covers return requests: the form opened from a product of the delivered past order, the
 * return-policy dialog, the list of returns from the history menu, and one return's details.
 * returnForm and returns build on OrderHistoryTest's helpers. Each starts the next activity with
 * App.start and then settles, so replies such as the return reasons are in. The backend is fresh
 * for each test, so no returns exist until a test submits one.
 */
package in.wellerio.reseller.order_history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Returns: a request from an order's product, the list of requests and one request. */
@RunWith(RobolectricTestRunner.class)
public class ReturnTest {

    @Before
    public void setUp() {
        // The server is not kept, because these tests reach the backend only through the screens.
        Backend.fresh();
    }

    private static void click(View view) {
        view.performClick();
        // Idling the main looper lets work posted by the tap run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The return form for the first product (2 Alphonso Mango) of the delivered past order, reasons loaded. */
    public static ReturnOrderActivity returnForm(Activity history) {
        // Row 1 of the history is the older, delivered order; the return link of its first product
        // opens the form.
        OrderDetailsActivity order = OrderHistoryTest.open(history, 1);
        View details = OrderHistoryTest.tab(order, 0).getView();
        OrderHistoryTest.productRow(details, 0).findViewById(R.id.return_textview).performClick();
        ReturnOrderActivity form = (ReturnOrderActivity) App.start(shadowOf(order).getNextStartedActivity());
        Backend.settle();
        return form;
    }

    /** The return list, from the order history's menu. */
    private static ReturnProductListActivity returns(Activity history) {
        // Menu.FIRST is the history menu item that opens the list of returns.
        shadowOf(history).clickMenuItem(Menu.FIRST);
        ReturnProductListActivity list = (ReturnProductListActivity) App.start(shadowOf(history).getNextStartedActivity());
        Backend.settle();
        return list;
    }

    @Test
    public void aReturnRequestIsSentThenListedWithItsDetails() {
        Activity history = OrderHistoryTest.history();
        ReturnOrderActivity form = returnForm(history);
        // The product, the quantity and the first name come filled in from the order line and the
        // customer.
        assertEquals("Alphonso Mango", form.productNameEditText.getText().toString());
        assertEquals("2", form.quantityEdittext.getText().toString());
        assertEquals("Asha", form.nameEditText.getText().toString());
        // Reason index 1 of the loaded spinner shows up later in the details as Received Wrong
        // Item. Idling lets the selection listener run.
        form.reasonSpinner.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        form.faultEditText.setText("Two were bruised");
        // Agreeing to the policy is required; the second test shows the refusal when it is left
        // unchecked.
        form.checkbox.setChecked(true);
        click(form.findViewById(R.id.submit_button));
        Backend.settle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Thank you for submitting your return request."));
        assertTrue(form.isFinishing());

        ReturnProductListActivity list = returns(history);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The list has exactly the one return just submitted, and tapping its row opens its
        // details.
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Alphonso Mango", OrderHistoryTest.text(row, R.id.name_textview));
        row.findViewById(R.id.parent_layout).performClick();
        ReturnProductDetailsActivity details = (ReturnProductDetailsActivity) App.start(shadowOf(list).getNextStartedActivity());
        Backend.settle();
        assertEquals("Received Wrong Item", details.reasonTextView.getText().toString());
        // No opened choice was made on the form, and the details show Unopened with the quantity
        // of 2.
        assertEquals("Unopened", details.openTextView.getText().toString());
        assertEquals("2", details.qtyTextView.getText().toString());
    }

    @Test
    public void thePolicyOpensFromTheFormAndARequestWithoutAgreeingIsRefused() {
        ReturnOrderActivity form = returnForm(OrderHistoryTest.history());
        // The agree text carries a clickable span; calling its onClick with the checkbox, as a tap
        // on the link would, opens the policy dialog.
        Spanned agree = (Spanned) form.checkbox.getText();
        agree.getSpans(0, agree.length(), ClickableSpan.class)[0].onClick(form.checkbox);
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's root view is reached through its header, so the same root serves to read
        // both the header and the policy text.
        View policy = ShadowDialog.getLatestDialog().findViewById(R.id.header_textview).getRootView();
        assertEquals("Return Policy", OrderHistoryTest.text(policy, R.id.header_textview));
        assertTrue(OrderHistoryTest.text(policy, R.id.webview).startsWith("Perishable goods"));
        click(policy.findViewById(R.id.cancel_button));

        // The box is still unchecked, so the submit is refused with a toast, the form stays open
        // and the loader is hidden again.
        click(form.findViewById(R.id.submit_button));
        Backend.settle();
        assertEquals("Warning: You must agree to the Return Policy!", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertEquals(View.GONE, form.findViewById(R.id.loader_layout).getVisibility());
    }

    @Test
    public void withoutReturnsTheListSaysSo() {
        // A fresh backend has no returns, so the list shows its warning text and hides the
        // recycler view.
        ReturnProductListActivity list = returns(OrderHistoryTest.history());
        assertEquals("You have not made any previous returns!", ((TextView) list.findViewById(R.id.warning_textview)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.recyclerview).getVisibility());
    }
}
