/*
 * Binds TraceOrderDetailsFragment's two views from the inflated layout and releases them again.
 * The constructor fills the fields and unbind nulls them, so unbind can run once per binding.
 */
package in.wellerio.reseller.order_history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class TraceOrderDetailsFragment_ViewBinding implements Unbinder {
  private TraceOrderDetailsFragment target;

  @UiThread
  public TraceOrderDetailsFragment_ViewBinding(TraceOrderDetailsFragment target, View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is absent or the view has another type, and the
    // message names the field.
    target.traceLayout = Utils.findRequiredViewAsType(source, R.id.trace_layout, "field 'traceLayout'", LinearLayout.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.trace_empty_textview, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TraceOrderDetailsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.traceLayout = null;
    target.emptyTextView = null;
  }
}
