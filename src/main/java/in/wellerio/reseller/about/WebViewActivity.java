package in.wellerio.reseller.about;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import in.wellerio.reseller.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Shows a web page. Extras (all optional Strings): TITLE for the header (the app name when
 * absent), HTML_DATA for markup to show, else URL for a page to load. Links open inside the view.
 */
public class WebViewActivity extends AppCompatActivity {

    @BindView(R.id.title_textview)
    TextView titleTextView;

    @BindView(R.id.webview)
    WebView webView;

    @BindView(R.id.loader_layout)
    LinearLayout loaderLayout;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("TITLE");
        String url = getIntent().getStringExtra("URL");
        String htmlData = getIntent().getStringExtra("HTML_DATA");

        titleTextView.setText(title != null ? title : getString(R.string.app_name));

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                loaderLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loaderLayout.setVisibility(View.GONE);
            }
        });

        if (htmlData != null) {
            webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    @OnClick(R.id.back_imageview)
    public void onClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
