/*
 * Shows categories as rows with a name, an image and an expand icon. A row with children can
 * expand into a two-column grid of them, drawn by SubSubCategoryRecyclerAdapter. The expanded flag
 * lives on each Category, and lastExpandedPosition remembers the row toggled last so that opening
 * another row closes it. Each toggle calls notifyDataSetChanged, so every row rebinds from the
 * flags. Tapping the name or the image, or the icon of a row with no children, opens
 * ProductListActivity with the category's name and id.
 */
package in.wellerio.reseller.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.R;
import in.wellerio.reseller.product_list.ProductListActivity;
import in.wellerio.reseller.utility.GridDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.List;

public class SubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubCategoryRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Category> subCategories;
    /**
     * Index of the row toggled most recently. It starts at 0, so the first tap on any other row
     * also clears row 0's flag, whether or not row 0 was open.
     */
    private int lastExpandedPosition = 0;
    private Typeface typeface;

    public SubCategoryRecyclerAdapter(Context context, List<Category> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
        // Fetched once per adapter and applied in bold to every row name.
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    @NonNull
    @Override
    public SubCategoryRecyclerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new SubCategoryRecyclerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCategoryRecyclerAdapter.ViewHolder holder, int position) {
        holder.nameTextView.setTypeface(typeface,Typeface.BOLD);
        holder.nameTextView.setText(Utils.convertToAnd(subCategories.get(position).getName()));

        // The image URL goes through Utils.replaceSpaceInUrl before parsing, and the placeholder
        // stays until Picasso finishes loading.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(subCategories.get(position).getImage())))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);

        // While expanded, the inner grid's layout manager and adapter are rebuilt from this row's
        // children on every bind; its decoration is added once per view.
        if (subCategories.get(position).isExpanded()) {
            // Animates the inner grid appearing within parentLayout.
            TransitionManager.beginDelayedTransition(holder.parentLayout);
            holder.subSubCategoryRecyclerView.setVisibility(View.VISIBLE);
            holder.expandImageView.setImageResource(R.drawable.ic_remove_666666_24dp);
            GridLayoutManager manager = new GridLayoutManager(context, 2);
            holder.subSubCategoryRecyclerView.setLayoutManager(manager);
            if (holder.subSubCategoryRecyclerView.getItemDecorationCount() == 0)
                holder.subSubCategoryRecyclerView.addItemDecoration(new GridDividerItemDecoration(4, 3));
            SubSubCategoryRecyclerAdapter adapter = new SubSubCategoryRecyclerAdapter(context, subCategories.get(position).getCategories());
            holder.subSubCategoryRecyclerView.setAdapter(adapter);
        } else {
            TransitionManager.beginDelayedTransition(holder.parentLayout);
            holder.subSubCategoryRecyclerView.setVisibility(View.GONE);
            // A collapsed row shows the add icon only if it has children. A leaf row shows an
            // arrow, which matches the click handler: for a leaf, the icon opens products instead
            // of expanding.
            if(subCategories.get(position).getCategories().size()>0)
            {
                holder.expandImageView.setImageResource(R.drawable.ic_add_666666_24dp);
            }else
            {
                holder.expandImageView.setImageResource(R.drawable.ic_keyboard_arrow_right_black_24dp);
            }
        }

        // Each listener captures the position from this bind and is replaced the next time this
        // holder is bound.
        holder.expandImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (subCategories.get(position).getCategories().size() > 0) {
                    // Tapping the toggled row again flips it; tapping another row opens that row
                    // and closes the one toggled last. Example: row 2 is open and row 5 is tapped,
                    // so row 5 expands, row 2 collapses and lastExpandedPosition becomes 5.
                    // Tapping row 5 again then collapses it.
                    if (lastExpandedPosition == position) {
                        subCategories.get(position).setExpanded(!subCategories.get(position).isExpanded());
                    } else {
                        subCategories.get(position).setExpanded(true);
                        subCategories.get(lastExpandedPosition).setExpanded(false);
                    }
                    // These lines show the grid and the minus icon right away.
                    // notifyDataSetChanged then rebinds every row from its flag, which sets this
                    // holder back to collapsed if the tap closed it.
                    holder.subSubCategoryRecyclerView.setVisibility(View.VISIBLE);
                    holder.expandImageView.setImageResource(R.drawable.ic_remove_666666_24dp);
                    lastExpandedPosition = position;
                    notifyDataSetChanged();
                } else {
                    // A row with no children opens its product list instead of expanding.
                    Intent intent = new Intent(context, ProductListActivity.class);
                    intent.putExtra("categoryName", subCategories.get(position).getName());
                    intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                    context.startActivity(intent);

                }
            }
        });

        // The name and the image always open the product list, even for rows that have children.
        holder.nameTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("categoryName", subCategories.get(position).getName());
                intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                context.startActivity(intent);
            }
        });

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductListActivity.class);
                intent.putExtra("categoryName", subCategories.get(position).getName());
                intent.putExtra("categoryId", subCategories.get(position).getCategory_id());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return subCategories.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_textview)
        TextView nameTextView;

        @BindView(R.id.category_imageview)
        ImageView imageView;

        @BindView(R.id.expand_imageview)
        ImageView expandImageView;

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        @BindView(R.id.sub_sub_category_recyclerview)
        RecyclerView subSubCategoryRecyclerView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
