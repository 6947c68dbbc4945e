/*
 * ButterKnife binding for the adapter's item ViewHolder. The constructor finds the order id,
 * amount, date and description text views and the transaction image under the item view and stores
 * them in the holder's fields, failing with an exception that names the field if one is missing.
 * unbind nulls those fields and can run only once.
 */
package in.wellerio.reseller.reward_points;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.wellerio.reseller.R;

public class RewardPointRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder
{
    private RewardPointRecyclerAdapter.ViewHolder target;

    @UiThread
    public RewardPointRecyclerAdapter$ViewHolder_ViewBinding(RewardPointRecyclerAdapter.ViewHolder target, View source)
    {
        this.target = target;

        target.orderIdTextView = Utils.findRequiredViewAsType(source, R.id.order_id_textview, "field 'orderIdTextView'", TextView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_textview, "field 'amountTextView'", TextView.class);
        target.dateTextView = Utils.findRequiredViewAsType(source, R.id.date_textview, "field 'dateTextView'", TextView.class);
        target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_textview, "field 'descriptionTextView'", TextView.class);
        target.transactionImageView = Utils.findRequiredViewAsType(source, R.id.transaction_imageView, "field 'transactionImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        RewardPointRecyclerAdapter.ViewHolder target = this.target;
        if (target == null)
        {
            // Thrown on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // The holder's views are set to null so the holder no longer references them.
        target.orderIdTextView = null;
        target.amountTextView = null;
        target.dateTextView = null;
        target.descriptionTextView = null;
        target.transactionImageView = null;
    }
}
