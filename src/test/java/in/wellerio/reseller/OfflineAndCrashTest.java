/*
 * Two Robolectric tests. The first removes the active network before launch, checks that the
 * offline screen stays open on retry, and checks that once the network is restored a retry
 * finishes it with result code 1. The second calls the default uncaught exception handler
 * directly, under a security manager that turns the process exit into an exception. It then checks
 * that the crash screen appears and that its restart button opens the home screen.
 */
package in.wellerio.reseller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.utility.CrashActivity;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The offline screen, and the crash screen after an uncaught exception. */
@RunWith(RobolectricTestRunner.class)
public class OfflineAndCrashTest {

    @Before
    public void setUp() {
        Backend.fresh();
        App.returning();
    }

    @Test
    public void withoutANetworkTheOfflineScreenStaysUntilItIsBack() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is saved so it can be put back later; setting null makes the
        // app see no connection.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        App.launch();
        // Two screens follow the launcher: the first is skipped, and the second must be the
        // offline screen.
        App.next();
        Activity offline = App.next();
        assertEquals(InternetActivity.class, offline.getClass());
        offline.findViewById(R.id.try_again_imageview).performClick();
        assertFalse(offline.isFinishing());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Lets pending main-looper work and backend replies finish before the second retry.
        Backend.settle();
        offline.findViewById(R.id.try_again_imageview).performClick();
        assertTrue(offline.isFinishing());
        // Result code 1 equals Activity.RESULT_FIRST_USER.
        assertEquals(1, shadowOf(offline).getResultCode());
    }

    @Test
    public void anUncaughtExceptionOpensTheCrashScreenWhichRestartsHome() {
        App.launch();
        App.next();
        // The app's handler ends the process; here its System.exit throws instead.
        SecurityManager none = System.getSecurityManager();
        // checkPermission allows everything, so only the exit is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing returns control to the test with the status in the message, so "exit 1"
                // shows the handler asked for exit status 1.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("test"));
            // Getting here means the handler returned without calling System.exit.
            fail("the handler returned");
        } catch (SecurityException exit) {
            assertEquals("exit 1", exit.getMessage());
        } finally {
            // Restored in finally, so a failing assertion does not leave exits blocked for later
            // tests.
            System.setSecurityManager(none);
        }
        // Picks up the crash screen the handler started before its exit call.
        Activity crash = App.next();
        assertEquals(CrashActivity.class, crash.getClass());
        crash.findViewById(R.id.restartBtn).performClick();
        assertEquals(MainActivity.class, App.next().getClass());
    }
}
