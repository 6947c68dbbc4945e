/*
 * Binds InternetActivity's views. It finds error_textview into the activity's field and attaches a
 * debounced click listener on try_again_imageview that forwards to onClick. unbind clears the
 * field and detaches the listener, and throws if the bindings were already cleared.
 */
package in.wellerio.reseller;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InternetActivity_ViewBinding implements Unbinder {
    private InternetActivity target;

    /**
     * Keeps the clicked view so unbind can remove its listener.
     */
    private View view2131296925;

    @UiThread
    public InternetActivity_ViewBinding(InternetActivity target) {
        // Uses the window's decor view as the root for finding views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InternetActivity_ViewBinding(final InternetActivity target, View source) {
        this.target = target;

        View view;
        target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.try_again_imageview, "method 'onClick'");
        view2131296925 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InternetActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorTextView = null;

        view2131296925.setOnClickListener(null);
        view2131296925 = null;
    }
}
