/*
 * Shows one coupon's details. onCreate reads the code from the COUPON_CODE intent extra, shows the
 * loader, registers with CartManager and then sends the description request. CartManager later
 * calls one of the three listener methods. On success the screen fills the image, HTML
 * description, name and code from the response CartManager holds; on failure it shows the error
 * and closes, while a timeout only hides the loader.
 */
package in.wellerio.reseller.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.utility.Utils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * CouponDescriptionActivity shows the coupon description to the user
 */

public class CouponDescriptionActivity extends AppCompatActivity implements CouponDescriptionListener {

    @BindView(R.id.title_textview)
    TextView appTitleTextView;

    @BindView(R.id.coupon_title_textview)
    TextView titleTextView;

    @BindView(R.id.coupon_code_textview)
    TextView couponCodeTextView;

    @BindView(R.id.coupon_desc_webview)
    WebView webView;

    @BindView(R.id.loader_layout)
    View loaderLayout;

    @BindView(R.id.coupon_imageview)
    ImageView couponImageView;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_description);
        // Binding must happen before any use of the annotated views below, or they would still be
        // null.
        ButterKnife.bind(this);
        appTitleTextView.setText(R.string.coupon_details);

        String couponCode = getIntent().getStringExtra("COUPON_CODE");
        loaderLayout.setVisibility(View.VISIBLE);
        // Registration comes before sending so that the reply finds this screen as the live
        // listener; CartManager holds it only through a weak reference.
        CartManager.getInstance().registerCouponDescriptionListener(this);
        CartManager.getInstance().sendCouponDescriptionRequest(couponCode);
    }

    /**
     * onResume checks if the network is connected and opens the no-internet screen otherwise
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(!NetworkManager.isConnected(this)){
            // Opens the no-internet screen on top of this one without finishing it, so coming back
            // lands here and onResume checks the connection again.
            startActivity(new Intent(this, InternetActivity.class));
        }
    }

    /**
     * onClick for the back button
     * @param view
     */
    @OnClick(R.id.back_imageview)
    public void onClick(View view){
        if(view.getId()==R.id.back_imageview){
            onBackPressed();
        }
    }

    @Override
    public void onSuccessCouponDescription() {
        loaderLayout.setVisibility(View.GONE);
        // All values come from the response CartManager stored just before calling this method.
        // The image URL goes through Utils.replaceSpaceInUrl before Picasso loads it into the
        // image view.
        Picasso.get()
                .load(Utils.replaceSpaceInUrl(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getImage()))
                .into(couponImageView);

        // The description is rendered as HTML in the WebView, with a base URL inside the app's
        // assets so that relative references in the HTML resolve against it.
        webView.loadDataWithBaseURL("file:///android_asset/fonts/quicksand_regular.otf", CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getDescription(),
                "text/html", null, null );
        titleTextView.setText(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getName());
        couponCodeTextView.setText(CartManager.getInstance().getCouponDescriptionResponsePojo().getData().getCode());
    }

    @Override
    public void onFailedCouponDescription() {
        loaderLayout.setVisibility(View.GONE);
        // Shows the error text from the stored response, then finish closes the screen.
        Toast.makeText(this, CartManager.getInstance().getCouponDescriptionResponsePojo().getError(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onTimeoutCouponDescription(String timeoutMessage) {
        // Only the loader is hidden: the screen stays open with empty fields, and the timeout
        // message is not shown.
        loaderLayout.setVisibility(View.GONE);
    }
}
