/*
 * Exercises NetworkManager's listener handling, its failure path, its session retry and its cookie
 * against a fresh backend. Each test registers Recorder listeners, sends a JSON request tagged
 * with a RequestType, and waits with Backend.until or settle. It then checks what the recorders
 * collected. Every test deregisters its listeners at the end, so the instance from getInstance()
 * is left without this test's listeners.
 */
package in.wellerio.reseller.network_manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import com.android.volley.Request;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.AppPreference;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class NetworkManagerTest {

    /** Records what reaches it. */
    static class Recorder implements NetworkListener {
        final List<String> received = new ArrayList<>();
        final List<String> failed = new ArrayList<>();

        @Override
        public void onNetworkResponseReceived(String response, int requestType) {
            received.add(requestType + " " + response);
        }

        @Override
        public void onNetworkResponseFailed(String response, int requestType) {
            failed.add(requestType + " " + response);
        }
    }

    private BackendServer server;
    private NetworkManager network;

    @Before
    public void setUp() {
        server = Backend.fresh();
        // Only the backend is new per test; the manager comes from getInstance().
        network = NetworkManager.getInstance();
    }

    @Test
    public void aListenerRegisteredTwiceHearsEachReplyOnce() {
        Recorder recorder = new Recorder();
        network.registerListener(recorder);
        // Registering the same listener twice must still deliver each reply to it once.
        network.registerListener(recorder);
        network.sendJsonObjectRequest(Request.Method.GET, network.getAppVersionUrl(), null, RequestType.APP_VERSION);
        Backend.until(() -> !recorder.received.isEmpty());
        // An extra wait whose condition already holds gives a second delivery of the same reply a
        // chance to arrive before the count is checked.
        Backend.until(() -> true);
        assertEquals(1, recorder.received.size());
        assertTrue(recorder.received.get(0).contains("\"version\":\"1.0\""));
        network.deRegisterListener(recorder);
    }

    @Test
    public void aListenerMayRegisterAnotherWhileAReplyIsDelivered() {
        final Recorder late = new Recorder();
        // This listener registers another one from inside its own delivery callback, so
        // registering during delivery must neither throw nor be lost.
        Recorder first = new Recorder() {
            @Override
            public void onNetworkResponseReceived(String response, int requestType) {
                super.onNetworkResponseReceived(response, requestType);
                network.registerListener(late);
            }
        };
        network.registerListener(first);
        network.sendJsonObjectRequest(Request.Method.GET, network.getAppVersionUrl(), null, RequestType.APP_VERSION);
        Backend.until(() -> !first.received.isEmpty());
        network.sendJsonObjectRequest(Request.Method.GET, network.getContactUrl(), null, RequestType.CONTACT);
        Backend.until(() -> !late.received.isEmpty());
        // The late listener's first entry is the contact reply, so it did not also hear the
        // version reply that it was registered during.
        assertTrue(late.received.get(0).startsWith(RequestType.CONTACT + " "));
        network.deRegisterListener(first);
        network.deRegisterListener(late);
    }

    @Test
    public void aRefusedConnectionReachesOnNetworkResponseFailed() {
        Recorder recorder = new Recorder();
        network.registerListener(recorder);
        // Port 1 on the loopback address refuses the connection, so the request ends on the
        // failure path and never on the reply path.
        network.sendJsonObjectRequest(Request.Method.GET, "http://127.0.0.1:1/api/app/version", null, RequestType.APP_VERSION);
        Backend.until(() -> !recorder.failed.isEmpty());
        assertTrue(recorder.received.isEmpty());
        // The app's own words, not the exception's.
        assertEquals(RequestType.APP_VERSION + " " + RuntimeEnvironment.getApplication().getString(R.string.network_error), recorder.failed.get(0));
        network.deRegisterListener(recorder);
    }

    @Test
    public void anExpiredSessionLeadsToANewSessionAndOneReplay() {
        Recorder recorder = new Recorder();
        network.registerListener(recorder);
        // The wishlist request meets an expired session; the manager gets a new session and sends
        // the wishlist request again.
        network.sendJsonObjectRequest(Request.Method.GET, network.getWishlistUrl(), null, RequestType.WISHLIST);
        Backend.settle();
        // every reply reaches every listener: the session's (29), then the wishlist's, once
        List<String> wishlist = new ArrayList<>();
        // The replies kept for the new session reach the recorder too, so only WISHLIST entries
        // are counted; exactly one that does not mention expiry shows the request was replayed
        // once.
        for (String reply : recorder.received) {
            if (reply.startsWith(RequestType.WISHLIST + " ")) {
                wishlist.add(reply);
            }
        }
        assertEquals(1, wishlist.size());
        assertFalse(wishlist.get(0).contains("expired"));
        // The session id left in preferences must be one the backend holds.
        String session = new AppPreference(ApplicationManager.getInstance()).getSessionId();
        assertTrue(server.shop.hasSession(session));
        network.deRegisterListener(recorder);
    }

    @Test
    public void theSessionCookieIsStoredAndSentBack() {
        Recorder recorder = new Recorder();
        network.registerListener(recorder);
        network.sendJsonObjectRequest(Request.Method.GET, network.getAppVersionUrl(), null, RequestType.APP_VERSION);
        Backend.until(() -> recorder.received.size() == 1);
        // The cookie from the first reply is kept in preferences; a non-empty value shows it was
        // captured.
        String cookie = new AppPreference(ApplicationManager.getInstance()).getPhpSessionId();
        assertNotEquals("", cookie);
        network.sendJsonObjectRequest(Request.Method.GET, network.getContactUrl(), null, RequestType.CONTACT);
        Backend.until(() -> recorder.received.size() == 2);
        // Two requests but one visitor, keyed by that cookie, shows that the second request sent
        // the cookie back rather than starting a new visit.
        assertEquals(1, server.shop.visitors.size());
        assertTrue(server.shop.visitors.containsKey(cookie));
        network.deRegisterListener(recorder);
    }
}
