/*
 * Links TransferPayeeListActivity's annotated fields and click handler to the views of its layout,
 * and releases them again on unbind. The constructor looks up each required view, stores it in the
 * target's fields, and routes clicks on the add button and the back image to the activity's
 * onClick. The two clickable views are kept in their own fields so unbind can detach their
 * listeners.
 */
package in.wellerio.reseller.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class TransferPayeeListActivity_ViewBinding implements Unbinder {
  private TransferPayeeListActivity target;

  /**
   * Holds the add button so unbind can remove its click listener.
   */
  private View view2131296294;

  private View view2131296319;

  @UiThread
  public TransferPayeeListActivity_ViewBinding(TransferPayeeListActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferPayeeListActivity_ViewBinding(final TransferPayeeListActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source, R.id.error_textview, "field 'errorTextView'", TextView.class);
    target.payeeRecyclerView = Utils.findRequiredViewAsType(source, R.id.payee_recycler, "field 'payeeRecyclerView'", RecyclerView.class);
    target.emptyPayeeLayout = Utils.findRequiredViewAsType(source, R.id.empty_payee_layout, "field 'emptyPayeeLayout'", LinearLayout.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    // One view serves as both the addPayeeFAB field and an onClick source.
    view = Utils.findRequiredView(source, R.id.add_payee_FAB, "field 'addPayeeFAB' and method 'onClick'");
    target.addPayeeFAB = Utils.castView(view, R.id.add_payee_FAB, "field 'addPayeeFAB'", FloatingActionButton.class);
    view2131296294 = view;
    // The debouncing listener passes a click on to the activity's onClick only when it is not
    // filtered out as a repeat.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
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
    TransferPayeeListActivity target = this.target;
    // A second unbind throws, because target is cleared to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.errorTextView = null;
    target.payeeRecyclerView = null;
    target.emptyPayeeLayout = null;
    target.loaderLayout = null;
    target.addPayeeFAB = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
