/*
 * Connects the order-detail screen to its layout: the constructor looks up each view by resource
 * id, stores it in the activity's fields, and routes clicks on five views to the activity's single
 * onClick method. The views that take clicks are also kept here, so unbind can detach their
 * listeners and drop every reference. After unbind, a second call throws.
 */
package in.wellerio.reseller.place_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class PlaceOrderDetailActivity_ViewBinding implements Unbinder {
  private PlaceOrderDetailActivity target;

  /**
   * These five fields hold the clickable views only so that unbind can remove their listeners;
   * continue, change and back have no matching field in the activity.
   */
  private View deliveryTextViewView;

  private View paymentTextViewView;

  private View continueButtonView;

  private View changeTextViewView;

  private View backImageViewView;

  @UiThread
  public PlaceOrderDetailActivity_ViewBinding(PlaceOrderDetailActivity target) {
    // This constructor searches from the window's decor view, so the activity's layout has to be
    // set before binding or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceOrderDetailActivity_ViewBinding(final PlaceOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another class, and
    // names the quoted field in the message.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.billingAddressTextView = Utils.findRequiredViewAsType(source, R.id.billing_textview, "field 'billingAddressTextView'", TextView.class);
    target.deliveryCommentEditText = Utils.findRequiredViewAsType(source, R.id.delivery_comment_edittext, "field 'deliveryCommentEditText'", EditText.class);
    target.paymentCommentEditText = Utils.findRequiredViewAsType(source, R.id.payment_comment_edittext, "field 'paymentCommentEditText'", EditText.class);
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.deliveryRadioGroup = Utils.findRequiredViewAsType(source, R.id.delivery_radiogroup, "field 'deliveryRadioGroup'", RadioGroup.class);
    target.paymentRadioGroup = Utils.findRequiredViewAsType(source, R.id.payment_radiogroup, "field 'paymentRadioGroup'", RadioGroup.class);
    // Views that are both a field and a click target are found once with findRequiredView and then
    // cast, so the field and the listener refer to the same view object.
    view = Utils.findRequiredView(source, R.id.delivery_textview, "field 'deliveryTextView' and method 'onClick'");
    target.deliveryTextView = Utils.castView(view, R.id.delivery_textview, "field 'deliveryTextView'", TextView.class);
    deliveryTextViewView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handed on, so a rapid double tap normally reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which has to tell them apart by the view it
        // is given.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_textview, "field 'paymentTextView' and method 'onClick'");
    target.paymentTextView = Utils.castView(view, R.id.payment_textview, "field 'paymentTextView'", TextView.class);
    paymentTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.walletCheckBox = Utils.findRequiredViewAsType(source, R.id.wallet_checkbox, "field 'walletCheckBox'", CheckBox.class);
    target.walletTextView = Utils.findRequiredViewAsType(source, R.id.wallet_textview, "field 'walletTextView'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_textview, "field 'nameTextView'", TextView.class);
    target.deliverySlotTextView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_textview, "field 'deliverySlotTextView'", TextView.class);
    target.dateRecyclerView = Utils.findRequiredViewAsType(source, R.id.date_recyclerview, "field 'dateRecyclerView'", RecyclerView.class);
    target.slotRecyclerView = Utils.findRequiredViewAsType(source, R.id.slot_recyclerview, "field 'slotRecyclerView'", RecyclerView.class);
    target.addressCardView = Utils.findRequiredViewAsType(source, R.id.billing_card_view, "field 'addressCardView'", CardView.class);
    target.shippingMethodCardView = Utils.findRequiredViewAsType(source, R.id.delivery_method_cardview, "field 'shippingMethodCardView'", CardView.class);
    target.deliverySlotCardView = Utils.findRequiredViewAsType(source, R.id.delivery_slot_cardview, "field 'deliverySlotCardView'", CardView.class);
    target.paymentMethodCardView = Utils.findRequiredViewAsType(source, R.id.payment_method_cardview, "field 'paymentMethodCardView'", CardView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    // The continue button is looked up only for its click, and no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.continue_button, "method 'onClick'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_textview, "method 'onClick'");
    changeTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    backImageViewView = view;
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
    PlaceOrderDetailActivity target = this.target;
    // target is cleared first, so a second unbind fails here before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.billingAddressTextView = null;
    target.deliveryCommentEditText = null;
    target.paymentCommentEditText = null;
    target.checkbox = null;
    target.deliveryRadioGroup = null;
    target.paymentRadioGroup = null;
    target.deliveryTextView = null;
    target.paymentTextView = null;
    target.walletCheckBox = null;
    target.walletTextView = null;
    target.nameTextView = null;
    target.deliverySlotTextView = null;
    target.dateRecyclerView = null;
    target.slotRecyclerView = null;
    target.addressCardView = null;
    target.shippingMethodCardView = null;
    target.deliverySlotCardView = null;
    target.paymentMethodCardView = null;
    // Only the activity's fields are cleared; the views themselves are left as they are.
    target.parentLayout = null;

    // Each anonymous listener holds the activity through target, so removing the listeners keeps a
    // view that outlives the screen from also keeping the activity.
    deliveryTextViewView.setOnClickListener(null);
    deliveryTextViewView = null;
    paymentTextViewView.setOnClickListener(null);
    paymentTextViewView = null;
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    changeTextViewView.setOnClickListener(null);
    changeTextViewView = null;
    backImageViewView.setOnClickListener(null);
    backImageViewView = null;
  }
}
