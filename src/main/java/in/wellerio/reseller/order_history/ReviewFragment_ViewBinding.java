/*
 * Connects ReviewFragment to its inflated layout. It fills the three choice labels, the scroll
 * container, the rating view and the comment field, and resolves the accent, white and grey colors
 * and the unselected background drawable from the view's context. The three labels and the submit
 * button all forward clicks to the fragment's single onClick, which branches on the view id.
 * unbind nulls the fields and detaches the four click listeners, and may run only once.
 */
package in.wellerio.reseller.order_history;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.RatingView;

public class ReviewFragment_ViewBinding implements Unbinder {
  private ReviewFragment target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View happyView;
  private View satisfiedView;
  private View dissatisfiedView;
  private View submitView;

  @UiThread
  public ReviewFragment_ViewBinding(final ReviewFragment target, View source) {
    this.target = target;

    View view;
    // Each view is found first and then cast, so a missing id and a wrong view type fail with
    // separate messages naming the field and the onClick method.
    view = Utils.findRequiredView(source, R.id.happy_textview, "field 'happyTextView' and method 'onClick'");
    target.happyTextView = Utils.castView(view, R.id.happy_textview, "field 'happyTextView'", TextView.class);
    happyView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, which keeps a double tap from
    // sending two feedback requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.satisfied_textview, "field 'satisfiedTextView' and method 'onClick'");
    target.satisfiedTextView = Utils.castView(view, R.id.satisfied_textview, "field 'satisfiedTextView'", TextView.class);
    satisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dissatisfied_textview, "field 'dissatisfiedTextView' and method 'onClick'");
    target.dissatisfiedTextView = Utils.castView(view, R.id.dissatisfied_textview, "field 'dissatisfiedTextView'", TextView.class);
    dissatisfiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", ScrollView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.ratingview, "field 'ratingView'", RatingView.class);
    target.commentEditText = Utils.findRequiredViewAsType(source, R.id.comment_edittext, "field 'commentEditText'", EditText.class);
    // Submit has no field on the fragment; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Colors and the drawable are resolved once from the layout's context, so they follow its
    // theme and resources at bind time.
    Context context = source.getContext();
    target.selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
    target.whiteColor = ContextCompat.getColor(context, R.color.white);
    target.greyColor = ContextCompat.getColor(context, R.color.grey);
    target.nonSelectedDrawable = ContextCompat.getDrawable(context, R.drawable.contact_edittext_background);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewFragment target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.happyTextView = null;
    target.satisfiedTextView = null;
    target.dissatisfiedTextView = null;
    target.parentLayout = null;
    target.ratingView = null;
    target.commentEditText = null;

    // Removing the listeners stops the views from holding references to the fragment after unbind.
    happyView.setOnClickListener(null);
    happyView = null;
    satisfiedView.setOnClickListener(null);
    satisfiedView = null;
    dissatisfiedView.setOnClickListener(null);
    dissatisfiedView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
