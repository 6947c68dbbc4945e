package in.wellerio.reseller.product_list;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Test helper of the product area: the signed-in home screen, taps on list rows and what the rows show. */
public final class Screens {

    private Screens() {
    }

    /** The home screen of a signed-in user with its replies in. */
    public static Activity home() {
        App.signedIn();
        App.launch();
        Activity home = App.next();
        Backend.settle();
        return home;
    }

    /** Taps the view and starts the screen that the tap asked for, with its replies in. */
    public static Activity open(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) throw new AssertionError("the tap started no screen");
        Activity screen = App.start(next);
        Backend.settle();
        return screen;
    }

    /** The view with this id in the row at position, scrolled into sight. */
    public static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }

    /** The product names that the list's rows show, in order (rows without a name are skipped). */
    public static List<String> names(RecyclerView list) {
        return names(list, list.getAdapter().getItemCount());
    }

    /** The product names of the first count rows. */
    public static List<String> names(RecyclerView list, int count) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            View name = row(list, i, R.id.product_name_textview);
            if (name != null) names.add(((TextView) name).getText().toString());
        }
        return names;
    }
}
