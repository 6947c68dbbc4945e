/*
 * Supplies rows for the offer list and lets each row expand or collapse its sub layout when its
 * image is tapped. Rows are recycled through a ViewHolder kept in the view's tag. The chosen
 * visibility is stored per position, so a view reused for another position shows that position's
 * own state. Positions that were never tapped fall back to the layout's own visibility.
 */
package in.wellerio.reseller.offer;

import android.content.Context;
import android.support.transition.TransitionManager;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.R;

class OfferAdapter extends BaseAdapter{
    private LayoutInflater inflater;
    /**
     * Maps a row position to View.VISIBLE or View.GONE. It only grows as rows are tapped.
     */
    private final SparseIntArray visibilities = new SparseIntArray();

    public OfferAdapter(Context mCtx) {
        inflater = (LayoutInflater) mCtx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Always ten rows, independent of any offer data.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        if(view == null){
            view = inflater.inflate(R.layout.offer_list_item,viewGroup,false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)view.getTag();
        }
        final ViewHolder finalHolder = viewHolder;
        final int position = i;
        // For example, after row 3 is tapped open, the map holds 3 -> VISIBLE. A recycled view
        // bound to row 5 gets the layout default, since 5 has no entry.
        viewHolder.linearLayout.setVisibility(visibilities.get(i, viewHolder.defaultVisibility));
        // Set again on every bind so the listener refers to the holder of the view being returned.
        // The expanded state is kept per position, so a recycled row shows the state of its offer.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(finalHolder.linearLayout.getVisibility() == View.VISIBLE){
                    // Animates the card's change in size caused by the following setVisibility.
                    TransitionManager.beginDelayedTransition(finalHolder.parentLayout);
                    finalHolder.linearLayout.setVisibility(View.GONE);
                    visibilities.put(position, View.GONE);
                }else{
                    TransitionManager.beginDelayedTransition(finalHolder.parentLayout);
                    finalHolder.linearLayout.setVisibility(View.VISIBLE);
                    visibilities.put(position, View.VISIBLE);
                }
            }
        });
        return view;
    }
    class ViewHolder {
        @BindView(R.id.parent_layout)
        CardView parentLayout;
        @BindView(R.id.offer_imageview)
        ImageView imageView;
        @BindView(R.id.sub_layout)
        LinearLayout linearLayout;
        int defaultVisibility;

        ViewHolder(View itemView){
            ButterKnife.bind(this,itemView);
            // Read right after binding, before any stored state is applied, so this is the
            // visibility the row layout declares.
            defaultVisibility = linearLayout.getVisibility();
        }
    }
}
