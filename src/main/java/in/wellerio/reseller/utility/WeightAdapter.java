/*
 * Adapter for a list that shows one row per Discount: the weight with its unit, and a price. Rows
 * are recycled through convertView, with a ViewHolder kept in the view's tag, so the two text
 * views are looked up only when a row is first inflated. The list is stored as passed in, not
 * copied.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

import java.util.ArrayList;

public class WeightAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private ArrayList<Discount> discountArrayList;

    public WeightAdapter(Context context, ArrayList<Discount> discountArrayList) {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.discountArrayList = discountArrayList;
    }

    @Override
    public int getCount() {
        return discountArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return discountArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it follows the row's place in the list, not the
        // Discount itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.weight_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        // Weight and unit are joined by one space, e.g. weight 500 and unit "g" give "500 g".
        holder.weightTextView.setText(discountArrayList.get(position).getWeight()+" "+discountArrayList.get(position).getUnit());



        // The string "false" marks a row with no special price, so the regular price shows; any
        // other value is taken as the special price and shown instead.
        if(discountArrayList.get(position).getSpecial().equals("false")){
            holder.priceTextView.setText(discountArrayList.get(position).getPrice());
        }else {
            holder.priceTextView.setText(discountArrayList.get(position).getSpecial());
        }


        return convertView;
    }

    class ViewHolder {

        @BindView(R.id.weight_textview)
        TextView weightTextView;
        @BindView(R.id.price_textview)
        TextView priceTextView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
