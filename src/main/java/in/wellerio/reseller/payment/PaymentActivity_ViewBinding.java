/*
 * Connects PaymentActivity's WebView and loader fields to its content views, and clears them again
 * on unbind.
 */
package in.wellerio.reseller.payment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class PaymentActivity_ViewBinding implements Unbinder {
    private PaymentActivity target;

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target) {
        // For an activity the root is the window's decor view, so the ids are found anywhere in
        // its content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type fails here, and the message names the field.
        target.paymentWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'paymentWebView'", WebView.class);
        target.loaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'loaderLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaymentActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.paymentWebView = null;
        target.loaderLayout = null;
    }
}
