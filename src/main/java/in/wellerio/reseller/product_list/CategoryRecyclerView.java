/*
 * Adapts a list of categories into rows showing each name in bold, and forwards a tap to the
 * host's onCategoryItemClick with the row's position. The list is stored by reference, not copied.
 */
package in.wellerio.reseller.product_list;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

public class CategoryRecyclerView extends RecyclerView.Adapter<CategoryRecyclerView.ViewHolder>
{

    /**
     * Used for inflation and, on a tap, cast to ProductListActivity, so the adapter needs that
     * activity as its context.
     */
    private Context context;
    private ArrayList<in.wellerio.reseller.category.Category> categories;
    private Typeface typefaceBold;

    public CategoryRecyclerView(Context context, ArrayList<in.wellerio.reseller.category.Category> categories) {

        this.context = context;
        this.categories = categories;
        // The bold typeface is fetched once here and applied on every bind.
        typefaceBold =ApplicationManager.getInstance().getBoldTypeface();
    }

    @Override
    public CategoryRecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_menu,parent,false);
        return new CategoryRecyclerView.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryRecyclerView.ViewHolder holder, final int position) {
        holder.categoryNameTextView.setTypeface(typefaceBold);
        holder.categoryNameTextView.setText(Utils.convertToAnd(categories.get(position).getName()));

        // The listener captures the position passed to this bind, not a later adapter position.
        holder.categoryNameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductListActivity)context).onCategoryItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Finds the name view once per inflated row, so rebinding skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView categoryNameTextView;

        ViewHolder(View itemView) {
            super(itemView);
            categoryNameTextView = (TextView) itemView.findViewById(R.id.category_name_textview);
        }
    }
}
