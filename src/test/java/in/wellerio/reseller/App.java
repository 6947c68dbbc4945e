package in.wellerio.reseller;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import in.wellerio.reseller.utility.AppPreference;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Test helper: starts the app as the launcher does and follows the screens it opens. */
public final class App {

    /** The controller of each activity that start() made, to pause, stop or recreate it. */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new WeakHashMap<>();

    private App() {
    }

    /** As after a first launch: the language is chosen. */
    public static AppPreference returning() {
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        preference.setFirstTimeLaunch(false);
        preference.setIsLanguageSelected(true);
        return preference;
    }

    /** As LoginActivity leaves the stand-in's demo customer (Shop's customer 1) signed in. */
    public static AppPreference signedIn() {
        AppPreference preference = returning();
        preference.setUserId("1");
        preference.setName("Asha Patil");
        preference.setUsername("asha@example.com");
        preference.setPassword("secret1");
        return preference;
    }

    /** The manifest's launcher activity, started with the launcher's intent. */
    public static Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(launcher);
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            controllers.put(controller.setup().visible().get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller that started this activity. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /** The next screen that the app starts by itself within 10 s, shown; null if it starts none. */
    public static Activity next() {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(5));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null) {
                return start(started);
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return null;
    }

    /**
     * As a signed-in user: the start, the home screen's Profile button, then the row at this
     * position of the profile list; returns the screen that row opens, shown.
     */
    public static Activity fromProfile(int position) {
        signedIn();
        launch();
        Activity home = next();
        home.findViewById(R.id.btnProfile).performClick();
        Activity profile = start(shadowOf(home).getNextStartedActivity());
        Backend.settle();
        android.support.v7.widget.RecyclerView list = profile.findViewById(R.id.profile_recycler);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.parent_layout).performClick();
        return start(shadowOf(profile).getNextStartedActivity());
    }

    /** Saves a PNG of the activity's window to target/NAME.png. */
    public static void shot(Activity activity, String name) throws IOException {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
