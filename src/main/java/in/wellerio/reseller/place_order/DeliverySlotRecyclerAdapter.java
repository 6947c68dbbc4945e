/*
 * Shows a list of delivery slots as radio buttons and keeps at most one of them checked, tracked
 * by list position. Each bind sets the slot text, greys out and strikes through slots whose status
 * is the string "false", and checks only the row at lastCheckPosition. Checking any row records
 * its adapter position and redraws the whole list, so the earlier choice is unchecked on rebind.
 * getSelectedSlotCode then reads the code of the slot at that position.
 */
package in.wellerio.reseller.place_order;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.Slots;

import java.util.ArrayList;

public class DeliverySlotRecyclerAdapter extends RecyclerView.Adapter<DeliverySlotRecyclerAdapter.ViewHolder> {

    /**
     * -1 means nothing is selected, and getSelectedSlotCode returns null in that case.
     */
    private int lastCheckPosition = -1;
    private Context context;
    private ArrayList<Slots> deliverySlots;

    public DeliverySlotRecyclerAdapter(Context context,
                                       ArrayList<Slots> deliverySlots) {
        this.context = context;
        this.deliverySlots = deliverySlots;
    }

    @NonNull
    @Override
    public DeliverySlotRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_slot_list_item, parent, false);
        return new DeliverySlotRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DeliverySlotRecyclerAdapter.ViewHolder holder, int position) {

        holder.deliverySlotRadioButton.setText(deliverySlots.get(position).getSlot());

        // Status is compared as text, so only the exact string "false" disables a slot; any other
        // value leaves it selectable.
        if (deliverySlots.get(position).getStatus().equals("false")) {
            holder.deliverySlotRadioButton.setEnabled(false);
            holder.deliverySlotRadioButton.setAlpha(.5f);
            holder.deliverySlotRadioButton.setPaintFlags(holder.deliverySlotRadioButton.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            holder.deliverySlotRadioButton.setEnabled(true);
            holder.deliverySlotRadioButton.setAlpha(1.0f);
            // Rows are recycled, so a row bound earlier to a disabled slot may still carry the
            // strike-through flag; masking it out here removes it.
            holder.deliverySlotRadioButton.setPaintFlags(holder.deliverySlotRadioButton.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // A disabled slot stays unchecked even when it sits at the recorded position, so the list
        // never shows a checked slot that cannot be chosen.
        if (position == lastCheckPosition && !deliverySlots.get(position).getStatus().equals("false")) {
            holder.deliverySlotRadioButton.setChecked(true);
        } else {
            holder.deliverySlotRadioButton.setChecked(false);
        }
    }

    @Override
    public int getItemCount() {
        return deliverySlots.size();
    }

    /**
     * Only moves the recorded position; nothing is redrawn here, so the checks on screen change at
     * the next bind.
     */
    public void setSelectedSlotCode(int position) {
        lastCheckPosition = position;
    }

    public String getSelectedSlotCode() {
        if (lastCheckPosition == -1) {
            return null;
        } else {
            return deliverySlots.get(lastCheckPosition).getCode();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;
        @BindView(R.id.delivery_slot_radiobutton)
        RadioButton deliverySlotRadioButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            deliverySlotRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        try {
                            // getAdapterPosition gives the row's current place in the list, which
                            // each bind compares against; anything thrown while recording it or
                            // redrawing is caught and reported through Crashlytics.
                            lastCheckPosition = getAdapterPosition();
                            notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            Crashlytics.logException(e);
                        }
                    }
                }
            });
        }
    }
}
