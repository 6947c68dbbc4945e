/*
 * Binds ProfileActivity's view fields and click handlers to views found under a root view, and
 * undoes both in unbind. The constructor looks up each required view, casts it to the field's
 * declared type and stores it on the activity. It then attaches a debounced click listener to four
 * views, and every one of them forwards the click to the activity's single onClick method. Those
 * four views are also kept in this object's own fields so unbind can detach their listeners.
 * Binding must run after the activity's layout is in place, and unbind may run only once.
 */
package in.wellerio.reseller.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private ProfileActivity target;

  /**
   * Each of these four fields holds one view that got a click listener, kept only so unbind can
   * remove that listener.
   */
  private View view2131296481;

  private View view2131296828;

  private View view2131296826;

  private View view2131296319;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is absent under the root
    // or the view has a different type, so a layout change fails here rather than later.
    target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
    target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_textview, "field 'emailTextView'", TextView.class);
    target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
    target.profileImageView = Utils.findRequiredViewAsType(source, R.id.profile_imageview, "field 'profileImageView'", ImageView.class);
    target.profileRelativeLayout = Utils.findRequiredViewAsType(source, R.id.profile_relativeLayout, "field 'profileRelativeLayout'", RelativeLayout.class);
    target.profileMainLinearLayout = Utils.findRequiredViewAsType(source, R.id.profile_main_linearLayout, "field 'profileMainLinearLayout'", LinearLayout.class);
    target.profileSubCardView = Utils.findRequiredViewAsType(source, R.id.profile_sub_cardview, "field 'profileSubCardView'", CardView.class);
    target.signInUpLinearLayout = Utils.findRequiredViewAsType(source, R.id.sign_in_up_linearLayout, "field 'signInUpLinearLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.profile_recycler, "field 'recyclerView'", RecyclerView.class);
    target.verifyTextView = Utils.findRequiredViewAsType(source, R.id.verify_textview, "field 'verifyTextView'", TextView.class);
    // The edit view is both a bound field and a click target, so it is fetched once untyped, cast
    // for the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.edit_textview, "field 'editTextView' and method 'onClick'");
    target.editTextView = Utils.castView(view, R.id.edit_textview, "field 'editTextView'", TextView.class);
    view2131296481 = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The sign-up, sign-in and back views have no field on the activity; each view is kept only in
    // this object for later unbinding.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onClick'");
    view2131296828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_in_button, "method 'onClick'");
    view2131296826 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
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
    ProfileActivity target = this.target;
    // A second unbind call throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dTextView = null;
    target.farmFreshTextView = null;
    target.nameTextView = null;
    target.emailTextView = null;
    target.mobileTextView = null;
    target.profileImageView = null;
    target.profileRelativeLayout = null;
    target.profileMainLinearLayout = null;
    target.profileSubCardView = null;
    target.signInUpLinearLayout = null;
    target.recyclerView = null;
    target.verifyTextView = null;
    target.editTextView = null;

    // Clearing the listeners removes the anonymous listeners, which hold the activity, from views
    // that may outlive this binding.
    view2131296481.setOnClickListener(null);
    view2131296481 = null;
    view2131296828.setOnClickListener(null);
    view2131296828 = null;
    view2131296826.setOnClickListener(null);
    view2131296826 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
  }
}
