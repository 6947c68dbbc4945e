/*
 * Shows the refer-and-earn screen and fills it from a single request made through
 * ReferNEarnManager. onCreate registers the activity as listener, shows the loader and sends the
 * request sized to the screen. The manager later calls one of three callbacks: success, failed
 * status or network failure. Each callback hides the loader. Clicks and sharing read the response
 * the manager keeps, so they rely on a response having arrived.
 */
package in.wellerio.reseller.refer_and_earn;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class ReferAndEarnActivity extends AppCompatActivity implements ReferNEarnListener {

    @BindView(R.id.refer_heading_textview)
    TextView referHeadingTextView;

    @BindView(R.id.refer_code_textview)
    TextView codeTextView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.refer_message_textview)
    TextView referMessageTextView;
    @BindView(R.id.refer_imageview)
    ImageView referImageView;
    @BindView(R.id.warning_textview)
    TextView warningTextView;
    @BindView(R.id.share_layout)
    LinearLayout shareLinearLayout;
    @BindView(R.id.loader_layout)
    View loaderView;
    @BindView(R.id.faq_textview)
    TextView faqTextView;
    /**
     * Banner size sent with the request; height is a third of the screen height and width is the
     * full screen width.
     */
    private int height;
    private int width;

    /**
     * Wraps the base context with Calligraphy so the custom fonts it applies reach this screen's
     * views.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        // Binding must follow setContentView, because the fields are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        titleTextView.setText(R.string.refer_and_earn);
        // The two-argument Html.fromHtml exists only from Android N; flag 0 is legacy mode, which
        // matches what the one-argument form does on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            referHeadingTextView.setText(Html.fromHtml(getString(R.string.refer_dfarm_fresh_and_earn), 0));
        else
            referHeadingTextView.setText(Html.fromHtml(getString(R.string.refer_dfarm_fresh_and_earn)));

        // Stays visible until one of the three callbacks hides it.
        loaderView.setVisibility(View.VISIBLE);

        // Registration comes before the request so a response that arrives quickly still finds a
        // listener.
        ReferNEarnManager.getInstance().registerReferNEarnListener(this);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Example: a 1080x1920 screen gives height 640 and width 1080, so the request is sent with
        // "1080x640".
        height = displayMetrics.heightPixels / 3;
        width = displayMetrics.widthPixels;

        String imageParams = width + "x" + height;
        ReferNEarnManager.getInstance().sendReferNEarnRequest(imageParams);

        // Adds the underline flag to the existing paint flags, so other flags stay as they are.
        faqTextView.setPaintFlags(faqTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground; when offline it opens InternetActivity on top
        // without finishing this screen.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @OnClick({R.id.back_imageview, R.id.share_layout, R.id.refer_code_textview, R.id.faq_textview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.share_layout:
                shareApp();
                break;
            case R.id.refer_code_textview:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The code text is trimmed before copying, so surrounding whitespace from the
                // server is not copied.
                clipboardManager.setText(codeTextView.getText().toString().trim());
                Toast.makeText(this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
                break;

            case R.id.faq_textview:
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("TITLE", "Earn Reward FAQ's");
                // Reads the FAQ value from the stored response, so this needs the success data to
                // be present.
                intent.putExtra("URL", ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_faq());
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void shareApp() {
        String messageBody;
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // Example: code "AB12" gives "Code AB12 \n" followed by the share message from the
        // response's share object.
        messageBody = "Code " + ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_reward_code() + " \n" +
                ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getShare().getShare_message();
        sendIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }


    /**
     * The status block sets the code, share row and warning; the warning block below runs
     * afterwards and decides the final warning visibility.
     */
    @Override
    public void onSuccessReferNEarn() {

        loaderView.setVisibility(View.GONE);

        if (ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_status().equals("0")){
            warningTextView.setVisibility(View.VISIBLE);
            codeTextView.setVisibility(View.GONE);
            shareLinearLayout.setVisibility(View.GONE);
            warningTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning());
        } else {
            warningTextView.setVisibility(View.GONE);
            codeTextView.setVisibility(View.VISIBLE);
            shareLinearLayout.setVisibility(View.VISIBLE);
            codeTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_reward_code());
        }

        // The warning is hidden only when it equals "false"; any other text is shown, even when
        // the status is not "0".
        if (ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning() != null && !ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning().isEmpty()
                && ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning().equals("false")) {
            warningTextView.setVisibility(View.GONE);
        } else {
            warningTextView.setVisibility(View.VISIBLE);
            warningTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getWarning());
        }

        // Unlike onCreate, this always uses the one-argument fromHtml.
        referHeadingTextView.setText(Html.fromHtml(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_referal_text()));
        referMessageTextView.setText(Utils.convertToAnd(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_description()));
        // fit() scales the image to the ImageView's measured size, so loading waits until the view
        // has been laid out.
        Picasso.get().load(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getData().getModule().getEarn_rewards_image()).fit().into(referImageView);
    }

    /**
     * A false status reuses the code view at 16sp to show the server's error message and hides the
     * content views. Hiding the FAQ link also removes the click path that reads the response data.
     */
    @Override
    public void onFailedReferNEarn() {
        loaderView.setVisibility(View.GONE);
        shareLinearLayout.setVisibility(View.GONE);
        codeTextView.setTextSize(16);
        codeTextView.setText(ReferNEarnManager.getInstance().getReferNEarnResponsePojo().getErrorMessage());
        faqTextView.setVisibility(View.GONE);
        referMessageTextView.setVisibility(View.GONE);
        referImageView.setVisibility(View.GONE);
    }

    /**
     * A network failure shows the message as a toast and closes the screen.
     */
    @Override
    public void onTimeoutReferNEarn(String message) {
        loaderView.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
