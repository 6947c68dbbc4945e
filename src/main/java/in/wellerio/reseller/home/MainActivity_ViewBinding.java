/*
 * Looks up seven of MainActivity's views in a source view and writes them into the activity's
 * fields. It also sends clicks on the menu text, the location layout and the search text to the
 * activity's single onClick method. The constructor must run after the activity's content is set,
 * because each lookup is required and fails when its id is missing. unbind undoes this work once:
 * it nulls the fields, detaches the three listeners and drops its own references.
 */
package in.wellerio.reseller.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

/**
 * Binds MainActivity's views and its click handler. unbind clears them so the views no longer
 * hold the activity.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It becomes null in unbind, which is how a second unbind
   * call is detected.
   */
  private MainActivity target;

  /**
   * This view and the next two are kept only so unbind can remove the listener each one was given.
   */
  private View menuView;

  private View locationView;

  private View searchView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searching from the window's decor view lets ids anywhere in the activity's content resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.location_textview, "field 'locationTextView'", TextView.class);
    target.headerViewPager = Utils.findRequiredViewAsType(source, R.id.header_viewpager, "field 'headerViewPager'", ViewPager.class);
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerview, "field 'categoryRecyclerView'", RecyclerView.class);
    target.bestSellerLayout = Utils.findRequiredViewAsType(source, R.id.bestseller_layout, "field 'bestSellerLayout'", LinearLayout.class);
    target.modulesLayout = Utils.findRequiredViewAsType(source, R.id.modules_layout, "field 'modulesLayout'", LinearLayout.class);
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.menu_textview, "method 'onClick'");
    menuView = view;
    // Debouncing drops a repeat click that arrives before the main thread has run again, so a
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_layout, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_textview, "method 'onClick'");
    searchView = view;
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
    MainActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so even a failure further down leaves this binding counted as
    // unbound.
    this.target = null;

    target.drawerLayout = null;
    target.locationTextView = null;
    target.headerViewPager = null;
    target.categoryRecyclerView = null;
    target.bestSellerLayout = null;
    target.modulesLayout = null;
    target.loaderLayout = null;

    // The anonymous listeners capture the activity, so each view must lose its listener before its
    // field is dropped.
    menuView.setOnClickListener(null);
    menuView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
