/*
 * Shows a screen with the app name as its title and the back arrow hidden. Its only action is a
 * restart button that opens MainActivity and closes this screen.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;
import in.wellerio.reseller.home.MainActivity;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class CrashActivity extends AppCompatActivity {

    @BindView(R.id.title_textview)
    TextView appTitle;
    @BindView(R.id.back_imageview)
    ImageView backImg;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the fonts set in the layout are applied
        // to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_crash);

        // Binding must come after setContentView because the fields are looked up in the layout it
        // inflates; before this call they are null.
        ButterKnife.bind(this);

        appTitle.setText(R.string.app_name);
        // The back arrow is hidden, so the restart button is the only action offered on the
        // screen.
        backImg.setVisibility(View.GONE);
    }

    @OnClick({R.id.restartBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.restartBtn:
                Intent intent = new Intent(CrashActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so pressing back in MainActivity does not return
                // here.
                finish();
                break;
        }
    }
}
