/*
 * Shows a payment page in a WebView and returns to WalletActivity once the flow reaches a known
 * URL. It builds a small HTML page whose form posts the session extra to the payment URL extra as
 * soon as it loads. The WebViewClient then watches each page start and finish: it shows the loader
 * while a page loads and hides it when the page is done. URLs containing the wallet-system or
 * checkout-cart markers end the activity, with a STATUS flag telling success from failure. Back
 * steps through the WebView's history, then asks before cancelling.
 */
package in.wellerio.reseller.wallet;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.network_manager.NetworkManager;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class WalletPaymentActivity extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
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
        setContentView(R.layout.activity_wallet_payment);
        ButterKnife.bind(this);


        // Either extra may be absent; String.format then writes the word null into the form.
        String paymentUrl=getIntent().getStringExtra("PAYMENT_URL");
        String paymentSession=getIntent().getStringExtra("PAYMENT_JSON");

        paymentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                paymentWebView.loadUrl(url);
                return true;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // onPageStarted has already gone back to the wallet for this page.
                if(isFinishing()){
                    return;
                }
                // These checks read the WebView's current URL, not the url argument. The success
                // and failure branches start WalletActivity without the clear-top flags used in
                // onPageStarted.
                if(paymentWebView.getUrl().contains("account-wallet-system-success")){
                    Intent intent=new Intent(WalletPaymentActivity.this,WalletActivity.class);
                    intent.putExtra("STATUS",true);
                    startActivity(intent);
                    finish();
                }else if(paymentWebView.getUrl().contains("account-wallet-system-failure")){
                    Intent intent=new Intent(WalletPaymentActivity.this,WalletActivity.class);
                    intent.putExtra("STATUS",false);
                    startActivity(intent);
                    finish();
                } else if(paymentWebView.getUrl().contains("payment-paytm-callback")){
                    // The callback page hides the loader in the same way as any other page.
                    loaderLayout.setVisibility(View.GONE);
                    paymentWebView.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                        }
                    },2000);
                }else{
                    loaderLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Example: a start at a URL ending in account-wallet-system-failure leaves with
                // STATUS false. A start at a checkout-cart URL leaves with no STATUS extra at all.
                // Any other URL just shows the loader.
                if(url.contains("account-wallet-system")||url.contains("checkout-cart")){
                    Intent intent = new Intent(WalletPaymentActivity.this, WalletActivity.class);
                    // Clear-top together with single-top returns to an existing WalletActivity in
                    // the task and closes what lies above it, instead of stacking a new one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The page's outcome, as onPageFinished would pass it: this start comes first.
                    if(url.contains("account-wallet-system-")) intent.putExtra("STATUS",url.contains("account-wallet-system-success"));
                    startActivity(intent);
                    finish();
                }else{
                    // The loader is shown here and hidden again in onPageFinished.
                    loaderLayout.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

            }
        });


        // Disabling the cache, clearing it and clearing history make each payment session load
        // fresh.
        paymentWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        paymentWebView.getSettings().setDomStorageEnabled(true);
        paymentWebView.clearHistory();
        paymentWebView.clearCache(true);
        // JavaScript is required because the wrapper page submits its form from the body's onload
        // handler.
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.getSettings().setUseWideViewPort(false);
        paymentWebView.getSettings().setLoadWithOverviewMode(false);


        String postData = "";

        // Values are HTML-escaped so quotes in them cannot break out of the attributes.
        String postData1 = String.format(
                "<form id='form1' action='%s' method='%s'><input name='%s' type='hidden'" +
                        " value='%s' /></form>",
                paymentUrl == null ? null : TextUtils.htmlEncode(paymentUrl), "post",
                "session", paymentSession == null ? null : TextUtils.htmlEncode(paymentSession));

        // The wrapper page submits form1 as soon as it loads, so the first real navigation is a
        // POST of the session value to the payment URL.
        postData += "<html><head></head><body onload='form1.submit()'>" + postData1 + "</body></html>";
        // A null base URL means the wrapper is loaded from this string rather than fetched from a
        // server.
        paymentWebView.loadDataWithBaseURL(null, postData, "text/html", "utf-8", null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Connectivity is checked on every resume. The no-internet screen opens on top without
        // finishing this activity.
        if (!NetworkManager.isConnected(this)) {
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView's own history, and asks whether to cancel only when no
        // history is left.
        if(paymentWebView.canGoBack()){
            paymentWebView.goBack();
        }else {
            final Intent intent = new Intent(WalletPaymentActivity.this, WalletActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Warning!");
            builder.setMessage("Do you want cancel this transaction?");
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // Confirming stops the page and returns to WalletActivity without a STATUS
                        // extra. Any exception here is logged instead of crashing the app.
                        paymentWebView.stopLoading();
                        startActivity(intent);
                        finish();
                    }  catch (Exception e) {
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
