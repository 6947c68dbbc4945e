/*
 * Fills a RecyclerView with home categories, one row per entry in the data list of the HomeManager
 * singleton's home response. Each bind sets the bold typeface and the name, which first passes
 * through Utils.convertToAnd. It also loads the category image with Picasso behind a placeholder
 * and sets a click handler that opens either the all-products screen or the product list for that
 * category. The adapter keeps no list of its own, so the home response must be loaded before the
 * adapter is attached, and changes to it must be followed by a notify call.
 */
package in.wellerio.reseller.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.ProductListActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.Utils;

public class CategoryRecyclerAdapter extends RecyclerView.Adapter<CategoryRecyclerAdapter.ViewHolder> {

    private Context context;

    private Typeface typeface;

    /**
     * The bold typeface is fetched once here and reused for every bound row.
     */
    public CategoryRecyclerAdapter(Context context) {
        this.context = context;
        typeface = ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.home_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.nameTextView.setTypeface(typeface);

        // Each bind reads the shared home response again instead of a local copy, so position
        // indexes straight into getData().
        holder.nameTextView.setText(Utils.convertToAnd(HomeManager.getInstance().getHomeResponse().getData().get(position).getName()));
        Picasso.get().load(HomeManager.getInstance().getHomeResponse().getData().get(position).getImage()).placeholder(R.drawable.ic_placeholder).into(holder.category_imageview);
        holder.parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new AppPreference is built on each click to read the stored all-products
                // category id.
                AppPreference appPreference = new AppPreference(context);

                // The "all products" category opens its own list screen
                Intent intent;
                // equals is called on the stored id, so getAllProductId must not return null; when
                // it matches, no category extras are sent.
                if (appPreference.getAllProductId().equals(HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id())) {
                    intent = new Intent(context, AllProductListActivity.class);
                } else {
                    intent = new Intent(context, ProductListActivity.class);
                    // ProductListActivity gets the category through the extra keys categoryName
                    // and categoryId.
                    intent.putExtra("categoryName", HomeManager.getInstance().getHomeResponse().getData().get(position).getName());
                    intent.putExtra("categoryId", HomeManager.getInstance().getHomeResponse().getData().get(position).getCategory_id());
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the same shared list, so it always matches the positions that
        // onBindViewHolder reads.
        return HomeManager.getInstance().getHomeResponse().getData().size();
    }

    /**
     * Caches the three views from home_category_item so that each bind skips the findViewById
     * lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTextView;
        private LinearLayout parent_layout;
        private ImageView category_imageview;

        ViewHolder(View itemView) {
            super(itemView);
            nameTextView = itemView.findViewById(R.id.category_textview);
            parent_layout = itemView.findViewById(R.id.parent_layout);
            category_imageview = itemView.findViewById(R.id.category_imageview);
        }

    }

}
