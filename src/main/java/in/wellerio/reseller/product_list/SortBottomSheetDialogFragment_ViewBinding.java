/*
 * Connects the fragment's annotated members to its inflated view: it assigns the list view field
 * and routes taps on the close image to onClick, then undoes both in unbind. ButterKnife.bind
 * creates it in onCreateView, and the fragment calls unbind from onDestroyView.
 */
package in.wellerio.reseller.product_list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SortBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private SortBottomSheetDialogFragment target;

  private View view2131296395;

  @UiThread
  public SortBottomSheetDialogFragment_ViewBinding(final SortBottomSheetDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.sortListView = Utils.findRequiredViewAsType(source, R.id.sort_listview, "field 'sortListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.close_imageview, "method 'onClick'");
    view2131296395 = view;
    // Debounced so that rapid repeat taps do not call onClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SortBottomSheetDialogFragment target = this.target;
    // A second unbind throws, since the target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortListView = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
