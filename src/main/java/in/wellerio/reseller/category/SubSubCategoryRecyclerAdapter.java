/*
 * Lists child categories as grid cells, each with a bold name and an image. Tapping a cell opens
 * ProductListActivity with that category's name and id. SubCategoryRecyclerAdapter creates one of
 * these adapters for each expanded row, and passes in that row's list of children. The constructor
 * stores that list as given, and every method reads it by position.
 */
package in.wellerio.reseller.category;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import in.wellerio.reseller.utility.Utils;

import java.util.List;

public class SubSubCategoryRecyclerAdapter extends RecyclerView.Adapter<SubSubCategoryRecyclerAdapter.ViewHolder> {

    private Context context;
    private List<Category> subCategories;
    private Typeface typeface;

    public SubSubCategoryRecyclerAdapter(Context context, List<Category> subCategories) {
        this.context = context;
        this.subCategories = subCategories;
        typeface = ApplicationManager.getInstance().getTypeface();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent, because RecyclerView adds the view
        // itself.
        View view = LayoutInflater.from(context).inflate(R.layout.sub_category_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SubSubCategoryRecyclerAdapter.ViewHolder holder, int position) {
        holder.nameTextView.setTypeface(typeface,Typeface.BOLD);
        holder.nameTextView.setText(Utils.convertToAnd(subCategories.get(position).getName()));

        // The URL goes through Utils.replaceSpaceInUrl before parsing, and the placeholder shows
        // until Picasso finishes loading.
        Picasso.get().load(Uri.parse(Utils.replaceSpaceInUrl(subCategories.get(position).getImage())))
                .placeholder(R.drawable.ic_placeholder)
                .into(holder.imageView);


        // Unlike the parent list, the whole cell layout is the click target, and it has no expand
        // state.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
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

        @BindView(R.id.parent_layout)
        LinearLayout parentLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
