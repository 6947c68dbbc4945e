/*
 * Wires the views of ContactUsActivity's layout into the activity's fields and routes clicks on
 * five of them to the activity's single onClick method. The constructor looks up each view by id
 * under a root view and stops with an exception naming the field when a view is missing or of the
 * wrong type. It keeps its own reference to every clickable view so those listeners can be removed
 * later. unbind reverses the work: it nulls each field it set on the activity, detaches the five
 * click listeners, and refuses to run a second time.
 */
package in.wellerio.reseller.contactus;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
	private ContactUsActivity target;

	private View view2131361948;
	private View view2131361943;
	private View view2131361889;
	private View view2131361891;
	private View view2131362352;

	@UiThread
	public ContactUsActivity_ViewBinding(ContactUsActivity target) {
		// Binds against the window's decor view, so the activity's content must already be set or
		// the lookups fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ContactUsActivity_ViewBinding(final ContactUsActivity target, View source) {
		// The target is kept only so unbind can find it again; unbind clears it, and that null
		// later signals that bindings are gone.
		this.target = target;

		View view;
		target.mobileTextView = Utils.findRequiredViewAsType(source, R.id.mobile_textview, "field 'mobileTextView'", TextView.class);
		// The view is fetched first and cast in a separate step because it is needed twice, as the
		// emailTextView field and as a click source.
		view = Utils.findRequiredView(source, R.id.email_textview, "field 'emailTextView' and method 'onClick'");
		target.emailTextView = Utils.castView(view, R.id.email_textview, "field 'emailTextView'", TextView.class);
		// This reference is what lets unbind remove the listener after the activity field has been
		// nulled.
		view2131361948 = view;
		// The debouncing listener lets only the first click of a rapid burst reach onClick, so a
		// double tap does not send two actions.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.address_textview, "field 'addressTextView' and method 'onClick'");
		target.addressTextView = Utils.castView(view, R.id.address_textview, "field 'addressTextView'", TextView.class);
		view2131361943 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_textview, "field 'titleTextView'", TextView.class);
		target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edittext, "field 'nameEditText'", TextInputEditText.class);
		target.mobileEditText = Utils.findRequiredViewAsType(source, R.id.mobile_edittext, "field 'mobileEditText'", TextInputEditText.class);
		target.emailEditText = Utils.findRequiredViewAsType(source, R.id.email_edittext, "field 'emailEditText'", TextInputEditText.class);
		target.enquiryEditText = Utils.findRequiredViewAsType(source, R.id.enquiry_edittext, "field 'enquiryEditText'", TextInputEditText.class);
		target.nameInputLayout = Utils.findRequiredViewAsType(source, R.id.name_input_layout, "field 'nameInputLayout'", TextInputLayout.class);
		target.mobileInputLayout = Utils.findRequiredViewAsType(source, R.id.mobile_input_layout, "field 'mobileInputLayout'", TextInputLayout.class);
		target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
		target.enquiryInputLayout = Utils.findRequiredViewAsType(source, R.id.enquiry_input_layout, "field 'enquiryInputLayout'", TextInputLayout.class);
		target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.bottom_cardview, "field 'bottomCardView' and method 'onClick'");
		target.bottomCardView = Utils.castView(view, R.id.bottom_cardview, "field 'bottomCardView'", CardView.class);
		view2131361889 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollView'", NestedScrollView.class);
		// The back button is bound for clicks only and never stored on the activity, so unbind has
		// no field to clear for it.
		view = Utils.findRequiredView(source, R.id.back_imageview, "method 'onClick'");
		view2131361891 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.send_imageview, "method 'onClick'");
		view2131362352 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reading target into a local before nulling the field lets the rest of unbind keep using
		// it.
		ContactUsActivity target = this.target;
		// A second unbind on the same binding fails here instead of nulling fields that may
		// already belong to a new binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mobileTextView = null;
		target.emailTextView = null;
		target.addressTextView = null;
		target.titleTextView = null;
		target.nameEditText = null;
		target.mobileEditText = null;
		target.emailEditText = null;
		target.enquiryEditText = null;
		target.nameInputLayout = null;
		target.mobileInputLayout = null;
		target.emailInputLayout = null;
		target.enquiryInputLayout = null;
		target.parentLayout = null;
		target.bottomCardView = null;
		target.nestedScrollView = null;

		// Listeners are removed before the references are dropped, so the detached views no longer
		// call back into the activity.
		view2131361948.setOnClickListener(null);
		view2131361948 = null;
		view2131361943.setOnClickListener(null);
		view2131361943 = null;
		view2131361889.setOnClickListener(null);
		view2131361889 = null;
		view2131361891.setOnClickListener(null);
		view2131361891 = null;
		view2131362352.setOnClickListener(null);
		view2131362352 = null;
	}
}
