package in.wellerio.reseller;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stub.backend.BackendServer;

/** Test helper: the backend stand-in in this process, and waiting for the app's replies. */
public final class Backend {

    private Backend() {
    }

    /**
     * The running stand-in with a fresh shop. Also installs the manifest's content provider, as a
     * device does and Robolectric doesn't.
     */
    public static BackendServer fresh() {
        Robolectric.setupContentProvider(PicassoProvider.class, "in.wellerio.reseller.com.squareup.picasso");
        BackendServer server = BackendServer.start();
        server.reset();
        // The app's singletons outlive a test in Robolectric's class loader: a new NetworkManager
        // forgets the requests an earlier test left waiting for a replay.
        try {
            java.lang.reflect.Field instance = in.wellerio.reseller.network_manager.NetworkManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
            // ButterKnife's click debounce is a static flag that a posted message turns on again;
            // a test that ends right after a click leaves it off, and the next test's clicks are lost.
            java.lang.reflect.Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return server;
    }

    /** Runs the main looper until the stand-in has answered nothing new for 300 ms. */
    public static void settle() {
        BackendServer server = BackendServer.start();
        int seen = -1;
        while (seen != server.answered.get()) {
            seen = server.answered.get();
            long end = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
                sleep();
            }
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (replies arrive on it), for at most 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep();
        }
    }
}
