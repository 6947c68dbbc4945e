/*
 * Binds NotificationActivity's view fields by ID and routes clicks on the delete-all icon and the
 * back arrow to its onClick. The constructor must run after the layout is set, because every
 * lookup is required and fails if its view is absent. unbind releases every field and listener, so
 * the activity's views are no longer referenced from here.
 */
package in.wellerio.reseller.fcm_notification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class NotificationActivity_ViewBinding implements Unbinder {
    private NotificationActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove those listeners.
     */
    private View view2131296485;
    private View view2131296319;

    @UiThread
    public NotificationActivity_ViewBinding(NotificationActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationActivity_ViewBinding(final NotificationActivity target, View source) {
        this.target = target;

        View view;
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.noti_Recycler, "field 'recyclerView'", RecyclerView.class);
        target.notiEmptyTextView = Utils.findRequiredViewAsType(source, R.id.noti_deleteAll, "field 'notiEmptyTextView'", LinearLayout.class);
        // One lookup serves both the emptyImageview field and the onClick listener.
        view = Utils.findRequiredView(source, R.id.empty_imageview, "field 'emptyImageview' and method 'onClick'");
        target.emptyImageview = Utils.castView(view, R.id.empty_imageview, "field 'emptyImageview'", ImageView.class);
        view2131296485 = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'coordinatorLayout'", CoordinatorLayout.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view2131296319 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTextView = null;
        target.recyclerView = null;
        target.notiEmptyTextView = null;
        target.emptyImageview = null;
        target.coordinatorLayout = null;

        view2131296485.setOnClickListener(null);
        view2131296485 = null;
        view2131296319.setOnClickListener(null);
        view2131296319 = null;
    }
}
