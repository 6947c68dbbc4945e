/*
 * Wires a NavigationFragment to its layout. The constructor finds each navigation item by resource
 * id and stores the text views and two linear layouts in the fragment's fields. It also attaches a
 * debounced click listener to eleven views, and each listener forwards the click to the fragment's
 * single onClick method. The views that carry listeners are also kept in this object's own fields,
 * because unbind needs them to detach the listeners after the fragment's fields are cleared. Build
 * it on the UI thread with the inflated root, and call unbind once when the views are torn down.
 */
package in.wellerio.reseller.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private NavigationFragment target;

  /**
   * These views carry a click listener and are kept so unbind can remove each one, including the
   * test and other layouts, which have no field on the fragment.
   */
  private View notificationView;
  private View referView;
  private View whyView;
  private View rateView;
  private View aboutView;
  private View contactView;
  private View languageView;
  private View blogView;
  private View feedbackView;

  private View testLayoutView;
  private View otherLayoutView;

  @UiThread
  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
    // source lacks the id or the view is not a LinearLayout. A layout missing any bound id
    // therefore fails here rather than later.
    target.childLayout = Utils.findRequiredViewAsType(source, R.id.child_layout, "field 'childLayout'", LinearLayout.class);
    target.childLayout2 = Utils.findRequiredViewAsType(source, R.id.child_layout2, "field 'childLayout2'", LinearLayout.class);
    // Reused for each clickable view: it is found untyped, cast into the fragment field,
    // remembered locally and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.notification_textview, "field 'notificationTextView' and method 'onClick'");
    target.notificationTextView = Utils.castView(view, R.id.notification_textview, "field 'notificationTextView'", TextView.class);
    notificationView = view;
    // Every listener passes the clicked view through, so onClick must tell the items apart by that
    // view. The debouncing base class drops rapid repeat clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refer_textview, "field 'referTextView' and method 'onClick'");
    target.referTextView = Utils.castView(view, R.id.refer_textview, "field 'referTextView'", TextView.class);
    referView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.why_textview, "field 'whyTextView' and method 'onClick'");
    target.whyTextView = Utils.castView(view, R.id.why_textview, "field 'whyTextView'", TextView.class);
    whyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rate_textview, "field 'rateTextView' and method 'onClick'");
    target.rateTextView = Utils.castView(view, R.id.rate_textview, "field 'rateTextView'", TextView.class);
    rateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_textview, "field 'aboutTextView' and method 'onClick'");
    target.aboutTextView = Utils.castView(view, R.id.about_textview, "field 'aboutTextView'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_textview, "field 'contactTextView' and method 'onClick'");
    target.contactTextView = Utils.castView(view, R.id.contact_textview, "field 'contactTextView'", TextView.class);
    contactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The language field is bound to the change_textview id.
    view = Utils.findRequiredView(source, R.id.change_textview, "field 'languageTextView' and method 'onClick'");
    target.languageTextView = Utils.castView(view, R.id.change_textview, "field 'languageTextView'", TextView.class);
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.blog_textview, "field 'blogTextView' and method 'onClick'");
    target.blogTextView = Utils.castView(view, R.id.blog_textview, "field 'blogTextView'", TextView.class);
    blogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_textview, "field 'feedbackTextView' and method 'onClick'");
    target.feedbackTextView = Utils.castView(view, R.id.feedback_textview, "field 'feedbackTextView'", TextView.class);
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // test_layout and other_layout only get a listener; no fragment field receives them.
    view = Utils.findRequiredView(source, R.id.test_layout, "method 'onClick'");
    testLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_layout, "method 'onClick'");
    otherLayoutView = view;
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
    // Copied to a local so the fragment's fields can still be cleared after this.target is nulled.
    NavigationFragment target = this.target;
    // A second unbind call ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childLayout = null;
    target.childLayout2 = null;
    target.notificationTextView = null;
    target.referTextView = null;
    target.whyTextView = null;
    target.rateTextView = null;
    target.aboutTextView = null;
    target.contactTextView = null;
    target.languageTextView = null;
    target.blogTextView = null;
    target.feedbackTextView = null;

    // Removing each listener breaks the path from the view back to the fragment through the
    // anonymous listener that captured target.
    notificationView.setOnClickListener(null);
    notificationView = null;
    referView.setOnClickListener(null);
    referView = null;
    whyView.setOnClickListener(null);
    whyView = null;
    rateView.setOnClickListener(null);
    rateView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    contactView.setOnClickListener(null);
    contactView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    blogView.setOnClickListener(null);
    blogView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    testLayoutView.setOnClickListener(null);
    testLayoutView = null;
    otherLayoutView.setOnClickListener(null);
    otherLayoutView = null;
  }
}
