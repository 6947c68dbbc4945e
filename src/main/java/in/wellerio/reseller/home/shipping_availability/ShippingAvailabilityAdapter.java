/*
 * Feeds a ListView from one flat list of Item objects, choosing between two row layouts by the
 * item's runtime type. A Header fills the platform's single-text row with its slot. Every other
 * item is cast to ListItem and fills the three text views of shipping_cost. getViewTypeCount and
 * getItemViewType keep the two layouts in separate recycling pools, so getView can reuse
 * convertView without checking which kind it is.
 */
package in.wellerio.reseller.home.shipping_availability;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.wellerio.reseller.R;

import java.util.ArrayList;

/**
 * Shipping price list: a Header row per delivery slot followed by its ListItem rows
 * (from, to, cost).
 */
public class ShippingAvailabilityAdapter extends BaseAdapter {

    /**
     * Held by reference, so changes made by the caller appear after notifyDataSetChanged.
     */
    private ArrayList<Item> items;
    private LayoutInflater inflater;

    public ShippingAvailabilityAdapter(Context context, ArrayList<Item> items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever items move.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 0 for headers and 1 for everything else. The value must stay below the count of
        // 2 returned above.
        return items.get(position) instanceof Header ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.get(position) instanceof Header) {
            if (convertView == null) {
                convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(((Header) items.get(position)).getSlot());
        } else {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.shipping_cost, parent, false);
            }
            // Any item that is not a Header is cast here, so an Item of a third kind would throw
            // ClassCastException.
            ListItem listItem = (ListItem) items.get(position);
            ((TextView) convertView.findViewById(R.id.from_textview)).setText(listItem.getFrom());
            ((TextView) convertView.findViewById(R.id.to_textview)).setText(listItem.getTo());
            ((TextView) convertView.findViewById(R.id.cost_textview)).setText(listItem.getCost());
        }
        return convertView;
    }
}
