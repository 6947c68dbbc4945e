/*
 * Adapts the sort labels for the bottom sheet's ListView, drawing the row at the chosen position
 * in the price color and every other row in grey. Rows are recycled through a tagged ViewHolder,
 * so a reused row needs no fresh inflate or lookup.
 */
package in.wellerio.reseller.product_list;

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

class SortListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> sortStrings;
    private LayoutInflater inflater;
    /**
     * Fixed when the adapter is built; with no setter, a new choice needs a new adapter, and the
     * fragment builds one in each onCreateView.
     */
    private int sortPosition;

    public SortListAdapter(Context context, ArrayList<String> sortStrings, int sortPosition) {
        this.inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context=context;
        this.sortStrings=sortStrings;
        this.sortPosition=sortPosition;
    }

    @Override
    public int getCount() {
        return sortStrings.size();
    }

    @Override
    public Object getItem(int position) {
        return sortStrings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder=null;
        if(convertView==null)
        {
            convertView=inflater.inflate(R.layout.sort_list_item,parent,false);

            viewHolder=new ViewHolder(convertView);

            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder=(ViewHolder)convertView.getTag();
        }
        // Both colors are set each time because a recycled row may still have the red of the row
        // it last showed; with sortPosition 3, for example, only row 3 turns red.
        if(sortPosition==position)
        {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.red_price));
        }
        else
        {
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.grey));
        }
        viewHolder.textView.setText(sortStrings.get(position));

        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.sort_textview)
        TextView textView;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
