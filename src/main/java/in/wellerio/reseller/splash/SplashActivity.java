/*
 * Splash screen that decides where the app starts and, meanwhile, fetches shared settings. If no
 * push token is stored, onCreate records the token and device id. It then applies the saved
 * language, picks image sizes on first launch, and starts four requests: app version, custom
 * fields, zones and contact details. Only the app-version reply drives navigation: a matching
 * version starts the app, the previous version offers an optional update, any other version forces
 * one, and a failed check starts the app anyway. The other three replies only store data in
 * preferences, the database or a static list.
 */
package in.wellerio.reseller.splash;

import android.arch.persistence.room.Room;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import in.wellerio.reseller.R;
import in.wellerio.reseller.contactus.Config;
import in.wellerio.reseller.contactus.ContactListener;
import in.wellerio.reseller.contactus.ContactManager;
import in.wellerio.reseller.custom_fields.CustomFieldListener;
import in.wellerio.reseller.custom_fields.CustomFieldManager;
import in.wellerio.reseller.db.CustomFieldDatabase;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.welcome.ChooseLanguageActivity;
import in.wellerio.reseller.zone_address.ZoneListener;
import in.wellerio.reseller.zone_address.ZoneManager;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class SplashActivity extends AppCompatActivity implements AppVersionListener, CustomFieldListener, ZoneListener,ContactListener{
    /**
     * Static so it outlives this activity instance. It is set when the store is opened, so
     * onResume checks the version again on return.
     */
    private static boolean updateClick;
    /**
     * Created in onCreate before any request is sent. Every callback reads or writes it.
     */
    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so the Calligraphy library can apply its fonts to views inflated here.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        // Reset on each creation, so a flag left by an earlier instance cannot trigger a check in
        // onResume.
        updateClick = false;
        preference = new AppPreference(this);
        try {
            // Runs only while no token is stored. The token arrives later on the task callback, so
            // it may not be saved yet when the rest of onCreate runs.
            if (preference.getFCMToken() == null) {
                FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            String token = task.getResult().getToken();
                            preference.setFCMToken(token);
                        }
                    }
                });

                // The device id is read synchronously and stored whether or not the token fetch
                // succeeds.
                String andriodId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

                preference.setDeviceId(andriodId);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }

        // Applied after the layout is set, so it affects resources loaded later, such as the
        // update dialog's strings, and not views already inflated.
        setLocale(preference.getSelectedLanguage());

        if (preference.isFirstTimeLaunch()) {
            String setSmallImage = null, setBigImage = null;
            // Density buckets: up to 2.0 gives 200x200 and 300x300; above 2 up to 3 gives 300x300
            // and 400x400; above 3 gives 400x400 and 500x500. For example, a density of 2.75 picks
            // 300x300 and 400x400.
            Float density = getResources().getDisplayMetrics().density;
            if (density <= 1.5 || (density > 1.5 && density <= 2)) {
                setSmallImage = "200x200";
                setBigImage = "300x300";
            } else if (density > 2 && density <= 3) {
                setSmallImage = "300x300";
                setBigImage = "400x400";
            } else if (density > 3) {
                setSmallImage = "400x400";
                setBigImage = "500x500";
            }
            preference.setSetImageSize(setSmallImage);
            preference.setSetBigImageSize(setBigImage);
        }

        // Each manager is registered before its request is sent, so a reply never finds no
        // listener. The four replies can arrive in any order.
        SessionManager.getInstance().registerAppVersionListener(this);
        SessionManager.getInstance().sendAppVersionRequest();

        CustomFieldManager.getInstance().registerCustomFieldListener(this);
        CustomFieldManager.getInstance().sendCustomFieldRequest();

        ZoneManager.getInstance().registerZonelistener(this);
        ZoneManager.getInstance().sendZoneRequest();


        ContactManager.getInstance().registerContactListener(this);
        ContactManager.getInstance().sendContactRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the store, the installed version is checked again.
        if (updateClick) {
            // Cleared before resending, so one return from the store triggers one check. Its reply
            // reaches onSuccessAppVersion again and may show the dialog again.
            updateClick = false;
            SessionManager.getInstance().sendAppVersionRequest();
        }
    }

    /**
     * On first launch the user goes to language selection. Otherwise, a missing user id without a
     * login skip goes to login, and anything else goes to the home screen. Each branch finishes
     * this activity.
     */
    private void startApp() {
        if (!preference.isFirstTimeLaunch()) {
            if (preference.getUserid() == null && !preference.getLoginSkip()) {
                startLoginActivity();
            } else {
                launchHomeScreen();
            }
        } else {
            Intent intent = new Intent(this, ChooseLanguageActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the update prompt from dialog_update. With setCancelable(false), back presses do not
     * close it, so the user leaves only through Update or, when shown, Cancel.
     */
    private void showUpdateDialog(String newVersion, boolean forceUpdate) {
        try {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = this.getLayoutInflater();
            View dialogView = inflater.inflate(R.layout.dialog_update, null);
            TextView versionTextView = dialogView.findViewById(R.id.version_textview);
            TextView updateTextView = dialogView.findViewById(R.id.update_textview);
            TextView cancelTextView = dialogView.findViewById(R.id.cancel_textview);
            alertDialog.setView(dialogView);

            // A forced update cannot be skipped
            if (forceUpdate) {
                cancelTextView.setVisibility(View.GONE);
            } else {
                cancelTextView.setVisibility(View.VISIBLE);
            }

            versionTextView.setText(getString(R.string.version) + " " + newVersion);
            final AlertDialog dialog = alertDialog.create();
            dialog.setCancelable(false);
            updateTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    gotoPlayStore();
                }
            });
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    startApp();
                }
            });
            // Skipped while the activity is finishing, since the dialog window cannot be attached
            // then.
            if (!isFinishing()) {
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            startApp();
            Crashlytics.logException(e);
        }
    }

    private void gotoPlayStore() {
        // Set before leaving, so that onResume checks the version again when the user comes back.
        updateClick = true;
        // The market URI opens the store app. If no activity handles it, the store's web page for
        // the same package id opens instead.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent openAppStore = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it. The
        // document and multiple-task flags open it as a separate task.
        openAppStore.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(openAppStore);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    private void launchHomeScreen() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

     private void startLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Sets the locale on these Resources' configuration, so resource lookups made through them
     * afterwards use the chosen language.
     */
    private void setLocale(String language) {
        Locale myLocale;
        myLocale = new Locale(language);
        Resources res = getResources();
        final DisplayMetrics dm = res.getDisplayMetrics();
        Configuration conf = res.getConfiguration();
        conf.locale = myLocale;
        res.updateConfiguration(conf, dm);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onSuccessAppVersion() {
        try {
            // Version names are compared case-insensitively. With server version 2.2 and previous
            // 2.1, an installed 2.2 starts the app, 2.1 gets the optional dialog, and 2.0 gets the
            // forced one. A null server version skips the check.
            String appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            String newVersion = SessionManager.getInstance().getAppVersionResponse().getData().getVersion();
            String previousVersion = SessionManager.getInstance().getAppVersionResponse().getData().getPrevious();
            if (newVersion != null) {
                if (appVersion.equalsIgnoreCase(newVersion)) {
                    startApp();
                } else if (appVersion.equalsIgnoreCase(previousVersion)) {
                    showUpdateDialog(newVersion, false);
                } else {
                    showUpdateDialog(newVersion, true);
                }
            } else {
                startApp();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onFailedAppVersion() {
        // A refused or failed version check never blocks startup.
        startApp();
    }

    @Override
    public void onTimeoutAppVersion(String errorMessage) {
        startApp();
    }

    @Override
    public void onSuccessCustomField() {
        preference.setCustomField(true);
        // Builds a Room handle per reply and closes it in finally. Main-thread queries are enabled
        // because the DAO calls run directly in this callback. A schema version change drops the
        // stored rows instead of failing.
        CustomFieldDatabase customFieldDatabase = Room.databaseBuilder(getApplicationContext(), CustomFieldDatabase.class, "customFieldTable")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();

        try {
            // Rows are replaced, deleted then inserted, only when data came back. A null data list
            // keeps the stored fields.
            if (CustomFieldManager.getInstance().getCustomFieldResponse().getData() != null) {
                customFieldDatabase.daoAccess().deleteAll();
                customFieldDatabase.daoAccess().insertMultipleCustomFields(CustomFieldManager.getInstance().getCustomFieldResponse().getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            customFieldDatabase.close();
        }
    }

    @Override
    public void onFailedCustomField() {
        preference.setCustomField(false);
    }

    /**
     * Timeouts and failures for custom fields, zones and contact details leave previously stored
     * values in place.
     */
    @Override
    public void onTimeoutCustomField(String errorMessage) {

    }

    @Override
    public void onSuccessZone() {
        // Copies the zone list into a new ArrayList held in a static field of Utils, so it
        // outlives this activity.
        Utils.ZoneArrayList = new ArrayList<>(ZoneManager.getInstance().getZoneResponsePojo().getData().getZone());
    }

    @Override
    public void onFailedZone() {

    }

    @Override
    public void onTimeoutZone(String errorMessage) {

    }

    @Override
    public void onContactSuccess() {
       // Copies the guest checkout, customer price and tax flags into preferences, along with the
       // contact phone, email and address.
       Config config= ContactManager.getInstance().getContactResponsePojo().getData().getConfig();
        preference.setConfigCheckoutGuest(config.getConfigCheckoutGuest());
        preference.setConfigCustomerPrice(config.getConfigCustomerPrice());
        preference.setConfigTax(config.getConfigTax());

        preference.setMobileCU(ContactManager.getInstance().getContactResponsePojo().getData().getTelephone());
        preference.setEmailCU(ContactManager.getInstance().getContactResponsePojo().getData().getEmail());
        preference.setAddressCU(ContactManager.getInstance().getContactResponsePojo().getData().getAddress());

    }

    @Override
    public void onContactFailed() {

    }

    @Override
    public void onContactTimeout(String errorMessage) {

    }
}
