/*
 * ButterKnife view binding for RewardPointActivity. The constructor looks up each required view by
 * id under the source view, stores it in the activity's package-visible field and routes clicks on
 * the back image to onClick. unbind clears those fields and the click listener.
 */
package in.wellerio.reseller.reward_points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class RewardPointActivity_ViewBinding implements Unbinder
{
    private RewardPointActivity target;

    /**
     * Kept only so unbind can detach the click listener set on it.
     */
    private View view2131296319;

    @UiThread
    public RewardPointActivity_ViewBinding(RewardPointActivity target)
    {
        // Without an explicit source, the window's decor view is the root searched for the ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RewardPointActivity_ViewBinding(final RewardPointActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field in its message, when the id is absent from
        // the layout or the view has another type.
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
        target.rewardPointTextView = Utils.findRequiredViewAsType(source, R.id.reward_point_textview, "field 'rewardPointTextView'", TextView.class);
        target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'headingTextView'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        view2131296319 = view;
        // The debouncing listener drops a click that follows another too closely, so a burst of
        // taps calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clickedView)
            {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RewardPointActivity target = this.target;
        if (target == null)
        {
            // A second unbind fails here because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleTextView = null;
        target.rewardPointTextView = null;
        target.headingTextView = null;
        target.progressBar = null;
        target.loaderView = null;
        target.recyclerView = null;

        view2131296319.setOnClickListener(null);
        view2131296319 = null;
    }
}
