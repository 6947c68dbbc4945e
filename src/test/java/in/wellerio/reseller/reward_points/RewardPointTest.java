/*
 * Tests the reward points screen opened from profile row 2. One test first appends 24 one-point
 * rewards to the signed-in customer's history held in the backend's orders state. It then opens
 * the screen and scrolls to the end three times so each page of ten loads, and checks the row
 * count and the balance. The other test checks that a pause and resume does not load the rows
 * again.
 */
package in.wellerio.reseller.reward_points;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.BackendServer;
import stub.backend.OrdersApi;

/** Reward points: the balance and the history of points earned and used, ten a page. */
@RunWith(RobolectricTestRunner.class)
public class RewardPointTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
    }

    /** The start, Profile, Reward points, with every reply in. */
    private static Activity rewardPoints() {
        // Row 2 of the signed-in profile menu opens this screen.
        Activity screen = App.fromProfile(2);
        assertTrue(screen instanceof RewardPointActivity);
        Backend.settle();
        return screen;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recyclerview);
    }

    @Test
    public void theBalanceAndEveryPageOfTheHistoryShow() {
        // The test appends to the list that rewards() returns, which is the customer's history
        // that the screen then loads.
        List<JsonObject> rewards = server.shop.part(OrdersApi.State.class, OrdersApi.State::new)
                .rewards(server.shop, server.shop.customers.get("1"));
        for (int i = 1; i <= 24; i++) {
            JsonObject reward = new JsonObject();
            reward.addProperty("order_id", String.valueOf(i));
            reward.addProperty("points", "1");
            reward.addProperty("date_added", "01/01/2024");
            reward.addProperty("description", "Points for order #" + i);
            rewards.add(reward);
        }
        Activity screen = rewardPoints();
        // 25 entries at ten a page span three pages. Each pass scrolls to the current last row and
        // settles, so the next page is in before the next scroll.
        for (int scroll = 0; scroll < 3; scroll++) {
            list(screen).scrollToPosition(list(screen).getAdapter().getItemCount() - 1);
            Backend.settle();
        }
        // The 24 added entries plus the one already in the history.
        assertEquals(25, list(screen).getAdapter().getItemCount());
        // 92 for the delivered past order (a point per ₹10) and 24 more.
        assertEquals("116", ((TextView) screen.findViewById(R.id.reward_point_textview)).getText().toString());
    }

    @Test
    public void comingBackToTheScreenKeepsItsRows() {
        Activity screen = rewardPoints();
        // Before any entries are added, the history holds a single row.
        assertEquals(1, list(screen).getAdapter().getItemCount());
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        Backend.settle();
        // Resuming must not append the first page again, so the count stays at 1.
        assertEquals(1, list(screen).getAdapter().getItemCount());
    }
}
