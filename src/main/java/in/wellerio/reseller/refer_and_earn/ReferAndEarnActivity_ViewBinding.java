/*
 * Connects ReferAndEarnActivity's view fields to the views in its layout by resource id. Four
 * views forward clicks to the activity's onClick through debounced listeners. The view is looked
 * up once when it is both a field and a click target, then cast to the field's type. unbind clears
 * every field and listener and can run only once.
 */
package in.wellerio.reseller.refer_and_earn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ReferAndEarnActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ReferAndEarnActivity target;

  /**
   * The four clickable views are kept so unbind can detach their listeners.
   */
  private View view2131296745;

  private View view2131296811;

  private View view2131296502;

  private View view2131296319;

  @UiThread
  public ReferAndEarnActivity_ViewBinding(ReferAndEarnActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferAndEarnActivity_ViewBinding(final ReferAndEarnActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrong-typed view raises an error, and the quoted text names the field in that
    // error.
    target.referHeadingTextView = Utils.findRequiredViewAsType(source, R.id.refer_heading_textview, "field 'referHeadingTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.refer_code_textview, "field 'codeTextView' and method 'onClick'");
    target.codeTextView = Utils.castView(view, R.id.refer_code_textview, "field 'codeTextView'", TextView.class);
    view2131296745 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.referMessageTextView = Utils.findRequiredViewAsType(source, R.id.refer_message_textview, "field 'referMessageTextView'", TextView.class);
    target.referImageView = Utils.findRequiredViewAsType(source, R.id.refer_imageview, "field 'referImageView'", ImageView.class);
    target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_layout, "field 'shareLinearLayout' and method 'onClick'");
    target.shareLinearLayout = Utils.castView(view, R.id.share_layout, "field 'shareLinearLayout'", LinearLayout.class);
    view2131296811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.loaderView = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderView'");
    view = Utils.findRequiredView(source, R.id.faq_textview, "field 'faqTextView' and method 'onClick'");
    target.faqTextView = Utils.castView(view, R.id.faq_textview, "field 'faqTextView'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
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
    ReferAndEarnActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referHeadingTextView = null;
    target.titleTextView = null;
    target.codeTextView = null;
    target.referMessageTextView = null;
    target.referImageView = null;
    target.warningTextView = null;
    target.shareLinearLayout = null;
    target.loaderView = null;
    target.faqTextView = null;

    // Removing the listeners drops the references the anonymous listeners hold to the activity.
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296811.setOnClickListener(null);
    view2131296811 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
