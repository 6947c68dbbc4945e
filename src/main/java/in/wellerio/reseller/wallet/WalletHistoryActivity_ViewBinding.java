/*
 * Connects the history screen's fields and back button to its views and undoes this on unbind. The
 * one-argument constructor searches the window's decor view. The other looks up each required view
 * by id, failing if one is absent, and routes back-button clicks to the activity's onClick. unbind
 * clears the fields and the click listener, and it can run only once.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class WalletHistoryActivity_ViewBinding implements Unbinder {
  private WalletHistoryActivity target;

  private View view2131296319;

  @UiThread
  public WalletHistoryActivity_ViewBinding(WalletHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletHistoryActivity_ViewBinding(final WalletHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.transactionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionRecyclerView'", RecyclerView.class);
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    // Kept so that unbind can remove the listener from the same view.
    view2131296319 = view;
    // The debouncing listener filters out rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletHistoryActivity target = this.target;
    // Reached on a second unbind, since the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.transactionRecyclerView = null;
    target.loaderView = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
