package in.wellerio.reseller.cart;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.List;

import stub.backend.BackendServer;
import stub.backend.Shop;

/** Checkout tests' helper: lines put in a cart of the stand-in, and the cart screen reached from the home screen. */
public final class Carts {

    private Carts() {
    }

    /** Puts lines in the cart: product id and quantity, pair after pair. */
    public static void put(BackendServer server, List<Shop.CartLine> cart, Object... lines) {
        for (int i = 0; i < lines.length; i += 2) {
            Shop.CartLine line = new Shop.CartLine();
            line.cart_id = server.shop.newId();
            line.product_id = (String) lines[i];
            line.quantity = (Integer) lines[i + 1];
            line.option = new JsonObject();
            cart.add(line);
        }
    }

    /** The demo customer's cart in the stand-in. */
    public static List<Shop.CartLine> asha(BackendServer server) {
        return server.shop.customers.get("1").cart;
    }

    /** As the signed-in demo customer with these lines: the start, then the home screen's cart button. */
    public static CartListActivity open(BackendServer server, Object... lines) {
        put(server, asha(server), lines);
        App.signedIn();
        App.launch();
        Activity home = App.next();
        Backend.settle();
        return fromHome(home);
    }

    /** The cart button of a BaseActivity screen: the cart screen, its replies in. */
    public static CartListActivity fromHome(Activity home) {
        home.findViewById(R.id.btnCart).performClick();
        Activity cart = App.start(shadowOf(home).getNextStartedActivity());
        assertTrue(cart instanceof CartListActivity);
        Backend.settle();
        return (CartListActivity) cart;
    }

    /** The totals rows above the footer, then the footer, e.g. "Sub-Total ₹858.00; Total ₹858.00" (cart and order review). */
    public static String totals(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.amount_recyclerview);
        StringBuilder all = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            android.view.View row = rows.findViewHolderForAdapterPosition(i).itemView;
            all.append(text(row, R.id.desc_textview)).append(' ').append(text(row, R.id.amount_textview)).append("; ");
        }
        android.view.View footer = (android.view.View) activity.findViewById(R.id.total_textview).getParent();
        return all + text(footer, R.id.total_textview) + " " + text(footer, R.id.amount_textview);
    }

    /** The text of the snackbar the screen shows, once it is shown. */
    public static String snackbar(Activity activity) {
        Backend.until(() -> activity.findViewById(R.id.snackbar_text) != null);
        return ((TextView) activity.findViewById(R.id.snackbar_text)).getText().toString();
    }

    /** The screen the app started last, shown, with its replies in. */
    public static Activity next() {
        Activity next = App.start(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Backend.settle();
        return next;
    }

    /** A tap after what went before has run (ButterKnife ignores a tap that follows another at once). */
    public static void tap(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    /** Taps the view of this id in the row at this position of the list. */
    public static void tapRow(Activity activity, int list, int position, int id) {
        RecyclerView rows = activity.findViewById(list);
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    public static String text(android.view.View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
