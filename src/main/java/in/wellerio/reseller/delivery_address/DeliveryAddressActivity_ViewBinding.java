/*
 * Connects DeliveryAddressActivity's fields and handlers to the views in its layout using
 * ButterKnife's helpers. The constructor looks up each view by id, casts it into the matching
 * activity field, and attaches listeners that forward item clicks to onItemClick and clicks on the
 * add icon, FAB and back icon to onClick. Each listened view is also kept in a private field so
 * unbind can null the activity's fields and detach the listeners; unbind may run only once.
 */
package in.wellerio.reseller.delivery_address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  private View addressListViewRef;
  private View addImageViewRef;
  private View addAddressFABRef;
  private View backImageViewRef;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressActivity_ViewBinding(final DeliveryAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.address_listview, "field 'address_listview' and method 'onItemClick'");
    target.address_listview = Utils.castView(view, R.id.address_listview, "field 'address_listview'", ListView.class);
    addressListViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // Only the parent and position are forwarded; the clicked row view and its id are dropped.
        target.onItemClick(parent, position);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_imageview, "field 'addImageView' and method 'onClick'");
    target.addImageView = Utils.castView(view, R.id.add_imageview, "field 'addImageView'", ImageView.class);
    addImageViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens AddEditAddressActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
    view = Utils.findRequiredView(source, R.id.add_address_FAB, "field 'addAddressFAB' and method 'onClick'");
    target.addAddressFAB = Utils.castView(view, R.id.add_address_FAB, "field 'addAddressFAB'", FloatingActionButton.class);
    addAddressFABRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The back icon has no activity field, only the onClick binding, so it is kept solely in
    // backImageViewRef.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled and listeners detached so neither the views nor the anonymous listeners
    // keep the activity referenced after unbinding.
    target.address_listview = null;
    target.titleTextView = null;
    target.addImageView = null;
    target.loaderLayout = null;
    target.addAddressFAB = null;

    ((AdapterView<?>) addressListViewRef).setOnItemClickListener(null);
    addressListViewRef = null;
    addImageViewRef.setOnClickListener(null);
    addImageViewRef = null;
    addAddressFABRef.setOnClickListener(null);
    addAddressFABRef = null;
    backImageViewRef.setOnClickListener(null);
    backImageViewRef = null;
  }
}
