/*
 * Connects CrashActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up the title text, the back image and the restart button, and throws at once
 * if one is missing or has the wrong type. Restart clicks are then routed to
 * CrashActivity.onClick. unbind clears all of this and may be called only once.
 */
package in.wellerio.reseller.utility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class CrashActivity_ViewBinding implements Unbinder {
  private CrashActivity target;

  private View restartBtnView;

  @UiThread
  public CrashActivity_ViewBinding(CrashActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CrashActivity_ViewBinding(final CrashActivity target, View source) {
    this.target = target;

    target.appTitle = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'appTitle'", TextView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.back_imageview, "field 'backImg'", ImageView.class);
    restartBtnView = Utils.findRequiredView(source, R.id.restartBtn, "method 'onClick'");
    // DebouncingOnClickListener filters out rapid repeat clicks before they reach onClick.
    restartBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CrashActivity target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitle = null;
    target.backImg = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    restartBtnView.setOnClickListener(null);
    restartBtnView = null;
  }
}
