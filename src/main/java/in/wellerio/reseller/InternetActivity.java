/*
 * Shows a no-internet screen, with the text from the optional ERROR_MESSAGE extra if there is one.
 * Tapping retry checks NetworkManager.isConnected: when connected, it sets result code 1 and
 * finishes; otherwise the screen stays. Views and the click handler are wired by ButterKnife
 * through InternetActivity_ViewBinding.
 */
package in.wellerio.reseller;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.network_manager.NetworkManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class InternetActivity extends AppCompatActivity {
    /**
     * Passed to setResult as the result code returned to the caller.
     */
    private static final int INTERNET_REQUEST_CODE = 1;

    @BindView(R.id.error_textview)
    TextView errorTextView;

    @Override
    protected void attachBaseContext(Context context) {
        // Wrapping the context lets the default Calligraphy font apply to this screen.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet);

        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        String errorMessage = getIntent().getStringExtra("ERROR_MESSAGE");
        if (errorMessage != null) {
            errorTextView.setText(errorMessage);
        }
    }

    @OnClick(R.id.try_again_imageview)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.try_again_imageview:
                if (NetworkManager.isConnected(InternetActivity.this)) {
                    setResult(INTERNET_REQUEST_CODE);
                    finish();
                }
                break;
        }
    }
}
