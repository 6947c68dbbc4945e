/*
 * Wires the three language choices of ChooseLanguageActivity to its onClick and undoes that in
 * unbind. The one-argument constructor searches the window's decor view. unbind clears target and
 * throws if called a second time.
 */
package in.wellerio.reseller.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

/**
 * ButterKnife binding: sets the click listener of the three language choices.
 */
public class ChooseLanguageActivity_ViewBinding implements Unbinder {
  private ChooseLanguageActivity target;

  private View englishView;

  private View hindiView;

  private View marathiView;

  @UiThread
  public ChooseLanguageActivity_ViewBinding(ChooseLanguageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseLanguageActivity_ViewBinding(final ChooseLanguageActivity target, View source) {
    this.target = target;

    // One debounced listener serves all three views; target.onClick tells them apart by id.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    };
    // findRequiredView throws if the id is absent from source, naming the onClick method in its
    // message.
    englishView = Utils.findRequiredView(source, R.id.english_textview, "method 'onClick'");
    englishView.setOnClickListener(listener);
    hindiView = Utils.findRequiredView(source, R.id.hindi_textview, "method 'onClick'");
    hindiView.setOnClickListener(listener);
    marathiView = Utils.findRequiredView(source, R.id.marathi_textview, "method 'onClick'");
    marathiView.setOnClickListener(listener);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops their hold on the activity.
    englishView.setOnClickListener(null);
    englishView = null;
    hindiView.setOnClickListener(null);
    hindiView = null;
    marathiView.setOnClickListener(null);
    marathiView = null;
  }
}
