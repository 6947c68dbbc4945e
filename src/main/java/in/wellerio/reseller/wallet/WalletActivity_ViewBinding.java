/*
 * Connects WalletActivity to its layout: the constructor looks up twelve views in the source and
 * writes them into the activity's fields. It also attaches debounced click listeners to eight
 * views, all of which forward to the activity's one onClick. The refresh image is both a field and
 * a click target, so it is looked up once and then cast to ImageView. Each clicked view is also
 * kept in a field of this binding so unbind can detach its listener after clearing the activity's
 * fields. unbind may run only once; a second call throws.
 */
package in.wellerio.reseller.wallet;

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

public class WalletActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null value is what unbind checks to reject a
   * second call.
   */
  private WalletActivity target;

  /**
   * Each of these view fields holds one clicked view, kept only so unbind can remove its listener;
   * the constructor decides which view goes into which field.
   */
  private View view2131296750;

  private View view2131296319;

  private View view2131296803;

  private View view2131296290;

  private View view2131296876;

  private View view2131296502;

  private View view2131296324;

  private View view2131296917;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * with setContentView when this runs.
   */
  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(final WalletActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView then throws if the found
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.refresh_imageview, "field 'refreshImageView' and method 'onClick'");
    target.refreshImageView = Utils.castView(view, R.id.refresh_imageview, "field 'refreshImageView'", ImageView.class);
    view2131296750 = view;
    // The debouncing listener drops extra taps that arrive before the first one has been handled,
    // so onClick does not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Field-only views come next; a missing id or a wrong view type among them stops the binding
    // with an exception.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
    target.totalTitleTextView = Utils.findRequiredViewAsType(source, R.id.total_title_textview, "field 'totalTitleTextView'", TextView.class);
    target.totalTextView = Utils.findRequiredViewAsType(source, R.id.total_textview, "field 'totalTextView'", TextView.class);
    target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
    target.transactionalRecyclerView = Utils.findRequiredViewAsType(source, R.id.transaction_recyclerview, "field 'transactionalRecyclerView'", RecyclerView.class);
    target.walletRecyclerView = Utils.findRequiredViewAsType(source, R.id.wallet_recyclerview, "field 'walletRecyclerView'", RecyclerView.class);
    target.dateLinearLayout = Utils.findRequiredViewAsType(source, R.id.date_LinearLayout, "field 'dateLinearLayout'", LinearLayout.class);
    target.walletCardView = Utils.findRequiredViewAsType(source, R.id.wallet_cardView, "field 'walletCardView'", CardView.class);
    target.cardViewTwo = Utils.findRequiredViewAsType(source, R.id.wallet_cardViewTwo, "field 'cardViewTwo'", CardView.class);
    target.cardViewThree = Utils.findRequiredViewAsType(source, R.id.wallet_cardViewThree, "field 'cardViewThree'", CardView.class);
    target.cardLayout = Utils.findRequiredViewAsType(source, R.id.card_Layout, "field 'cardLayout'", RelativeLayout.class);
    // The remaining seven click targets are stored only in this binding, not on the activity, and
    // every one routes to the same onClick.
    view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
    view2131296319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all_textview, "method 'onClick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_balance_textview, "method 'onClick'");
    view2131296290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tc_textview, "method 'onClick'");
    view2131296876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.faq_textview, "method 'onClick'");
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.bank_cardview, "method 'onClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.transfer_cardview, "method 'onClick'");
    view2131296917 = view;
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
    WalletActivity target = this.target;
    // Rejects a second unbind, which would otherwise call setOnClickListener on the already-nulled
    // view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first so it no longer references its views.
    target.refreshImageView = null;
    target.titleTextView = null;
    target.totalTitleTextView = null;
    target.totalTextView = null;
    target.dateTextView = null;
    target.transactionalRecyclerView = null;
    target.walletRecyclerView = null;
    target.dateLinearLayout = null;
    target.walletCardView = null;
    target.cardViewTwo = null;
    target.cardViewThree = null;
    target.cardLayout = null;

    // Detaching each listener also drops the anonymous listener's hold on the activity, which it
    // captured through the final target parameter.
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
    view2131296290.setOnClickListener(null);
    view2131296290 = null;
    view2131296876.setOnClickListener(null);
    view2131296876 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296917.setOnClickListener(null);
    view2131296917 = null;
  }
}
