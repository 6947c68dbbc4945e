package in.wellerio.reseller.profile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the account screen as the home screen's bottom bar opens it, and its menu rows. */
public final class ProfileScreen {

    private ProfileScreen() {
    }

    /** From the launcher to the home screen (App.signedIn() or a guest's skip first), then the profile tab. */
    public static ProfileActivity open() {
        App.launch();
        Activity home = App.next();
        home.findViewById(R.id.btnProfile).performClick();
        ProfileActivity profile = (ProfileActivity) App.start(shadowOf(home).getNextStartedActivity());
        Backend.settle();
        return profile;
    }

    /** The signed-in demo customer's profile screen. */
    public static ProfileActivity signedIn() {
        App.signedIn();
        return open();
    }

    /** Taps a view, then lets the main looper run (ButterKnife takes one tap per looper turn). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the menu row at position; returns the screen intent it started, or null. */
    public static Intent tap(ProfileActivity profile, int position) {
        RecyclerView rows = profile.findViewById(R.id.profile_recycler);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Taps the row and shows the screen it starts. */
    public static Activity row(ProfileActivity profile, int position) {
        Activity screen = App.start(tap(profile, position));
        Backend.settle();
        return screen;
    }
}
