/*
 * Checks ProductManager's product details request through its listener. setUp registers a listener
 * that records each callback in calls. The test then requests an unknown product id and waits on
 * the backend until a callback arrives.
 */
package in.wellerio.reseller.product_details;

import static org.junit.Assert.assertEquals;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ProductManager's details request, through the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductManagerTest {

    /**
     * Callback names in arrival order; toString gives, for example, "[failed]".
     */
    private final List<String> calls = new ArrayList<>();

    /** Held here: the manager keeps its listener weakly. */
    private final ProductListener listener = new ProductListener() {
        @Override
        public void onSuccessProductDetails() {
            calls.add("success");
        }

        @Override
        public void onFailedProductDetails() {
            calls.add("failed");
        }

        @Override
        public void onTimeoutProductDetails(String message) {
            calls.add("timeout " + message);
        }
    };

    @Before
    public void setUp() {
        Backend.fresh();
        App.returning();
        // The listener is registered on the shared singleton before each test.
        ProductManager.getInstance().registerProductListener(listener);
    }

    @Test
    public void anUnknownProductIsAFailureWithTheServersMessage() {
        ProductManager.getInstance().sendProductRequest("999");
        // The wait ends at the first callback. The list must then hold exactly one failure, and
        // the response carries the server's message.
        Backend.until(() -> !calls.isEmpty());
        assertEquals("[failed]", calls.toString());
        assertEquals("Product not found", ProductManager.getInstance().getProductResponsePojo().getErrorMessage());
    }
}
