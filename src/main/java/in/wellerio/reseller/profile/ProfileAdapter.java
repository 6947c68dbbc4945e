/*
 * Shows ProfileItem rows in a RecyclerView, each with a bold title, an icon and a marker image,
 * and reports taps to the hosting ProfileActivity by row position. Rows are inflated from one
 * layout, bound through ButterKnife and refilled from the shared item list on every bind.
 */
package in.wellerio.reseller.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;

import java.util.ArrayList;

public class ProfileAdapter extends RecyclerView.Adapter<ProfileAdapter.ViewHolder> {

    private Typeface typeface;
    private Context context;
    private ArrayList<ProfileItem> profileItems;

    public ProfileAdapter(Context context, ArrayList<ProfileItem> navDrawerItems){
        this.context = context;
        this.profileItems = navDrawerItems;
        // The typeface is read once here and reused for every row.
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent_layout)LinearLayout linearLayout;
        @BindView(R.id.list_title)TextView list_title;
        @BindView(R.id.list_imageView)ImageView list_imageView;
        @BindView(R.id.img_new)ImageView img_new;
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with the parent but without attaching lets the RecyclerView add the row
        // itself, while layout parameters still come from the parent.
        View view = LayoutInflater.from(context).inflate(R.layout.profile_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.list_title.setTypeface(typeface,Typeface.BOLD);
        holder.list_title.setText(profileItems.get(position).getItems());
        holder.list_imageView.setImageDrawable(profileItems.get(position).getIcons());

        // The marker shows only for the item whose title matches the change-view-style string,
        // ignoring case; the else branch is needed because recycled rows keep the visibility of
        // the item they showed before.
        if(profileItems.get(position).getItems().equalsIgnoreCase(context.getString(R.string.change_view_style))){
            holder.img_new.setVisibility(View.VISIBLE);
        } else {
            holder.img_new.setVisibility(View.GONE);
        }

        // The context given to the constructor must be a ProfileActivity, since the click handler
        // casts it to reach profileItemClick.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((ProfileActivity)context).profileItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return profileItems.size();
    }
}
