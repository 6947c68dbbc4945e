/*
 * Loads a one-form HTML page whose onload script submits the session, so the payment page opens
 * with a POST from inside the WebView. From then on the WebView client's page events drive the
 * screen: each page start shows the loader and each finish hides it, while the checkout URLs end
 * the activity. The intent extras are read once in onCreate and captured by the client for the
 * hand-off.
 */
package in.wellerio.reseller.payment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.network_manager.NetworkManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Opens the order's payment page: the session JSON is posted to PAYMENT_URL as the form field
 * "session". When the page reaches the checkout success or failure URL, PaymentStatusActivity
 * shows the result with the order id, amount, date and telephone; the cart URL means the payment
 * was left.
 */
public class PaymentActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView paymentWebView;

    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        // orderId, amount, date and mobile are only forwarded from here, and they are final so the
        // anonymous client can capture them.
        String paymentUrl = getIntent().getStringExtra("PAYMENT_URL");
        String paymentSession = getIntent().getStringExtra("PAYMENT_JSON");
        final String orderId = getIntent().getStringExtra("ORDER_ID");
        final String amount = getIntent().getStringExtra("AMOUNT");
        final String date = getIntent().getStringExtra("DATE");
        final String mobile = getIntent().getStringExtra("MOBILE");

        paymentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Checked on finish, after the result page has loaded; STATUS is true only when
                // the URL contains "checkout-success", so a URL ending in "checkout-failure" sends
                // false.
                if (url.contains("checkout-success") || url.contains("checkout-failure")) {
                    Intent intent = new Intent(PaymentActivity.this, PaymentStatusActivity.class);
                    intent.putExtra("STATUS", url.contains("checkout-success"));
                    intent.putExtra("ORDER_ID", orderId);
                    intent.putExtra("AMOUNT", amount);
                    intent.putExtra("DATE", date);
                    intent.putExtra("MOBILE", mobile);
                    startActivity(intent);
                    // Finishing keeps the payment page from being left below the status screen.
                    finish();
                } else {
                    loaderLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Checked on start, so the user leaves before the cart page renders in the
                // WebView; CLEAR_TOP with SINGLE_TOP returns to an existing CartListActivity in
                // the task instead of stacking a new one.
                if (url.contains("checkout-cart")) {
                    Intent intent = new Intent(PaymentActivity.this, CartListActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // Any other navigation, including the initial form submit, shows the loader
                    // until onPageFinished hides it.
                    loaderLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Caching is off and the cache and history are cleared, so pages from an earlier session
        // are not served from cache for this payment.
        paymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        paymentWebView.getSettings().setDomStorageEnabled(true);
        paymentWebView.clearHistory();
        paymentWebView.clearCache(true);
        // JavaScript must be on for the body's onload handler to submit the form.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.getSettings().setUseWideViewPort(false);
        paymentWebView.getSettings().setLoadWithOverviewMode(false);

        // Values are HTML-escaped so quotes in them cannot break out of the attributes.
        String form = String.format(
                "<form id='form1' action='%s' method='%s'><input name='%s' type='hidden'" +
                        " value='%s' /></form>",
                paymentUrl == null ? null : TextUtils.htmlEncode(paymentUrl), "post",
                "session", paymentSession == null ? null : TextUtils.htmlEncode(paymentSession));

        String postData = "<html><head></head><body onload='form1.submit()'>" + form + "</body></html>";
        // The form page is loaded from a string rather than a URL, and its submit performs the
        // POST to paymentUrl.
        paymentWebView.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume; InternetActivity opens on top without finishing this
        // one, so the payment page is still there when the user comes back.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Back walks the payment page's history first; on its first page it asks before leaving the
     * transaction and returns to the cart.
     */
    @Override
    public void onBackPressed() {
        if (paymentWebView.canGoBack()) {
            paymentWebView.goBack();
        } else {
            final Intent intent = new Intent(PaymentActivity.this, CartListActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning!");
            builder.setMessage("Do you want cancel this transaction?");
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Loading is stopped before leaving so the WebView stops navigating; if
                        // any step throws, the exception is logged to Crashlytics and the activity
                        // stays open.
                        paymentWebView.stopLoading();
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Crashlytics.logException(e);
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
