/*
 * Shows a list of delivery dates, marks one as selected, and hands the host screen the slots of
 * the selected date. The adapter keeps one selected position. The row at that position is drawn
 * bold in the accent colour with its marker visible, and binding it pushes its slots to the host;
 * every other row is drawn plain. Tapping a row moves the selection, pushes that row's slots and
 * redraws the whole list. fromFlag decides which activity class the context is cast to, so the
 * context must be an instance of the class the flag names.
 */
package in.wellerio.reseller.place_order;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.cart.CartEstimateDeliveryActivity;
import in.wellerio.reseller.delivery_method.DeliveryMethodActivity;

import java.util.ArrayList;

/**
 * Recycler adapter for showing delivery dates
 */
public class DeliveryDateRecyclerAdapter extends RecyclerView.Adapter<DeliveryDateRecyclerAdapter.ViewHolder> {

    /**
     * ButterKnife.bind fills these fields in the constructor, before onBindViewHolder reads them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        @BindView(R.id.date_textview)
        TextView dateTextView;

        @BindView(R.id.selected_slot_layout)
        LinearLayout selectedSlotLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    private Context context;
    private ArrayList<DeliveryDate> deliveryDates;
    /**
     * Starts at 0, so the first row shows as selected until a tap or setSelectedDatePosition moves
     * it. A value outside the list leaves no row selected.
     */
    private int selectedDatePosition = 0;
    private Typeface typeface;
    /**
     * Any value other than 1, 2 or 3 still styles the rows but sends the slots nowhere.
     */
    private int fromFlag;//1 -> DeliveryMethodActivity 2 -> PlaceOrderDetailActivity 3 -> CartEstimateDeliveryActivity

    public DeliveryDateRecyclerAdapter(Context context,ArrayList<DeliveryDate> deliveryDates, int fromFlag) {
        this.context = context;
        this.fromFlag = fromFlag;
        this.deliveryDates = deliveryDates;
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // inflate the row Layout and pass it to view holder
        View view = LayoutInflater.from(context).inflate(R.layout.delivery_date_list_item,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.dateTextView.setText(deliveryDates.get(position).getTitle());

        // Binding the selected row also pushes its slots, so the host's slot list refreshes each
        // time that row is drawn. For example, this happens for position 0 on the first layout and
        // again after every tap.
        if (selectedDatePosition == position) {
            holder.dateTextView.setTypeface(typeface, Typeface.BOLD);
            holder.selectedSlotLayout.setVisibility(View.VISIBLE);
            holder.dateTextView.setTextColor(context.getResources().getColor(R.color.colorAccent));

            if (fromFlag == 1) {
                ((DeliveryMethodActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            } else if (fromFlag == 2) {
                ((PlaceOrderDetailActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            } else if (fromFlag == 3) {
                ((CartEstimateDeliveryActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
            }
        }
        else {
            holder.dateTextView.setTypeface(typeface,Typeface.NORMAL);
            holder.selectedSlotLayout.setVisibility(View.INVISIBLE);
            holder.dateTextView.setTextColor(context.getResources().getColor(R.color.gen_black));
        }

        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when this row was last bound. notifyDataSetChanged
                // then rebinds every row, so the old row turns plain and the new one bold.
                selectedDatePosition = position;

                if (fromFlag == 1) {
                    ((DeliveryMethodActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                } else if (fromFlag == 2) {
                    ((PlaceOrderDetailActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                } else if (fromFlag == 3) {
                    ((CartEstimateDeliveryActivity) context).updateDeliverySlot(deliveryDates.get(selectedDatePosition).getSlots());
                }

                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only stores the index. The caller must refresh the list before the new row is drawn as
     * selected and its slots are sent.
     */
    public void setSelectedDatePosition(int position) {
        this.selectedDatePosition = position;
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at the moment RecyclerView asks for it.
        return deliveryDates.size();
    }
}
