package in.wellerio.reseller;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: boots the app from the manifest's launcher activity with the backend stand-in
 * running, lets it go where it goes by itself, and saves a PNG of each screen it reaches to
 * target/ (1-SplashActivity.png, 2-...). Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.fresh();
        int n = 1;
        for (Activity screen = App.launch(); screen != null; screen = App.next()) {
            Backend.settle();
            App.shot(screen, n++ + "-" + screen.getClass().getSimpleName());
            System.out.println("Reached " + screen.getClass().getName());
        }
    }
}
