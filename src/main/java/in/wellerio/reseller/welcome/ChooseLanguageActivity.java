/*
 * A tap on one of the three language views stores its code in AppPreference, applies it to
 * resources, then starts the next screen and finishes itself. The preference object built in
 * onCreate is shared by the tap handlers, so taps depend on onCreate having run.
 */
package in.wellerio.reseller.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.LocaleManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * First-launch screen. The chosen language is stored, the first launch is marked done, and startup
 * goes on as SplashActivity would: login when there is no user id and login was not skipped,
 * otherwise home.
 */
public class ChooseLanguageActivity extends AppCompatActivity {

    private AppPreference preference;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so its font handling reaches the views this screen
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        ButterKnife.bind(this);
        preference = new AppPreference(this);
    }

    @OnClick({R.id.english_textview, R.id.hindi_textview, R.id.marathi_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.english_textview:
                selectLanguage("en");
                break;
            case R.id.hindi_textview:
                selectLanguage("hi");
                break;
            case R.id.marathi_textview:
                selectLanguage("mr");
                break;
        }
    }

    private void selectLanguage(String language) {
        preference.setSelectedLanguage(language);
        preference.setIsLanguageSelected(true);
        // Without this every launch would come back here.
        preference.setFirstTimeLaunch(false);
        // Applies the code to this context's resources before the next screen is built.
        LocaleManager.updateResources(this, language);

        Intent intent;
        // Login is chosen only when no user id is stored and login was not skipped; a stored id or
        // a skip leads to home.
        if (preference.getUserid() == null && !preference.getLoginSkip()) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        startActivity(intent);
        // Finishing removes this screen, so back from the next screen does not return here.
        finish();
    }
}
