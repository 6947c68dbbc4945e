/*
 * Binds SearchActivity's annotated view fields and click handler, following the pattern of
 * ButterKnife's generated binding classes. The constructor looks up each id in the source view,
 * casts the view to its field type, and attaches debouncing click listeners to the speak button
 * and the back image that both call target.onClick. unbind reverses this once: it clears the
 * fields and listeners and drops the target, and a second call throws.
 */
package in.wellerio.reseller.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class SearchActivity_ViewBinding implements Unbinder {

    private SearchActivity target;
    /**
     * Kept only so unbind can detach their listeners; the back image has no field in the activity.
     */
    private View speakImageButtonView;
    private View backImageView;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Binds against the activity window's decor view, so it only finds the views after the
        // layout has been set as content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the source view, naming the field in
        // its message, so every bound id must exist in the inflated layout.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edittext, "field 'searchEditText'", EditText.class);
        target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
        target.loaderLayout = Utils.findRequiredView(source, R.id.loader_layout, "field 'loaderLayout'");
        target.dTextView = Utils.findRequiredViewAsType(source, R.id.d_textview, "field 'dTextView'", TextView.class);
        target.farmFreshTextView = Utils.findRequiredViewAsType(source, R.id.farmfresh_textview, "field 'farmFreshTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.speak_imagebutton, "field 'speakImageButton' and method 'onClick'");
        target.speakImageButton = Utils.castView(view, R.id.speak_imagebutton, "field 'speakImageButton'", ImageButton.class);
        speakImageButtonView = view;
        // The debouncing listener ignores further clicks until the main thread has handled the
        // first, so a fast double tap does not start voice input twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.warningTextView = Utils.findRequiredViewAsType(source, R.id.warning_textview, "field 'warningTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
        backImageView = view;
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
        SearchActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchEditText = null;
        target.searchRecyclerView = null;
        target.loaderLayout = null;
        target.dTextView = null;
        target.farmFreshTextView = null;
        target.speakImageButton = null;
        target.warningTextView = null;

        speakImageButtonView.setOnClickListener(null);
        speakImageButtonView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
    }
}
