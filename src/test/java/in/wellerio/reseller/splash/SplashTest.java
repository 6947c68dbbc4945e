/*
 * Checks what SplashActivity does on launch against a stub shop whose version fields each test
 * sets. It covers an update that can be skipped, an update forced through the store, going on when
 * the check fails, and the custom fields, zones and contact details it stores. setUp builds a
 * fresh backend and marks a returning user. tearDown clears a static flag of SplashActivity,
 * because static state outlives a single test.
 */
package in.wellerio.reseller.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.arch.persistence.room.Room;
import android.content.Intent;
import android.view.View;

import in.wellerio.reseller.App;
import in.wellerio.reseller.Backend;
import in.wellerio.reseller.R;
import in.wellerio.reseller.db.CustomFieldDatabase;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.BackendServer;

/** SplashActivity's version check (the installed version is 1.0) and its prefetch. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = Backend.fresh();
        App.returning();
    }

    /** The store's return flag is static: it would make every later splash go on twice. */
    @After
    public void tearDown() {
        // The field is written by name through reflection, so renaming it breaks this at run time,
        // not at compile time.
        ReflectionHelpers.setStaticField(SplashActivity.class, "updateClick", false);
    }

    private Dialog updateDialog() {
        // The dialog may appear only after the version reply, so this waits until one exists and
        // is showing.
        Backend.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePreviousVersionIsOfferedAnUpdateThatCanBeSkipped() {
        // The installed 1.0 equals the previous version, so the update is offered with a visible
        // cancel.
        server.shop.version = "1.1";
        server.shop.previous = "1.0";
        App.launch();
        Dialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel_textview).getVisibility());
        dialog.findViewById(R.id.cancel_textview).performClick();
        assertTrue(App.next() instanceof LoginActivity);
    }

    @Test
    public void anOlderVersionMustUpdateFromTheStore() {
        // The installed 1.0 is neither 2.0 nor 1.9, so cancel is hidden and the update is forced.
        server.shop.version = "2.0";
        server.shop.previous = "1.9";
        Activity splash = App.launch();
        Dialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancel_textview).getVisibility());
        dialog.findViewById(R.id.update_textview).performClick();
        Intent store = shadowOf(splash).getNextStartedActivity();
        // The store is opened through a market URI naming the app's package.
        assertEquals("market://details?id=in.wellerio.reseller", store.getDataString());
    }

    @Test
    public void aFailedVersionCheckGoesOn() {
        // With no version in the reply the check fails, and the splash still goes on to login.
        server.shop.version = null;
        App.launch();
        assertTrue(App.next() instanceof LoginActivity);
    }

    @Test
    public void theSplashKeepsCustomFieldsZonesAndContactDetails() {
        // Empties the static zone list so the count below holds only what this launch stored.
        Utils.ZoneArrayList = new ArrayList<>();
        App.launch();
        App.next();
        Backend.settle();
        // Opens the app's Room database by its name with main-thread queries allowed, so the test
        // can read it synchronously.
        CustomFieldDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), CustomFieldDatabase.class,
                "customFieldTable").allowMainThreadQueries().build();
        // The stub shop defines two account custom fields; the first address field is Landmark.
        assertEquals(2, db.daoAccess().fetchCustomFieldByLocation("account").size());
        assertEquals("Landmark", db.daoAccess().fetchCustomFieldByLocation("address").get(0).getName());
        // Seven zones from the stub shop are kept in the static list.
        assertEquals(7, Utils.ZoneArrayList.size());
        AppPreference preference = new AppPreference(RuntimeEnvironment.getApplication());
        assertEquals("care@wellerio.in", preference.getEmailCU());
        assertEquals("+91 20 4000 1234", preference.getMobileCU());
        assertEquals("12 Market Yard, Pune, Maharashtra 411037", preference.getAddressCU());
    }
}
