/*
 * Pager adapter that shows one page per MultiImage, loading its image string with Picasso into an
 * inflated image view. Each page view is its own key, so isViewFromObject compares by identity and
 * destroyItem removes that same view. Tapping an image asks the hosting activity to zoom it.
 */
package in.wellerio.reseller.product_details;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;

class ImagesAdapter extends PagerAdapter {
    private Context context;
    private ArrayList<MultiImage> images;
    private LayoutInflater inflater;

    public ImagesAdapter(Context context, ArrayList<MultiImage> images){
        this.context = context;
        this.images = images;
        // Fetched once from the given context and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return o == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.product_viewpager_item,container,false);
        final ImageView imageview = (ImageView) itemView.findViewById(R.id.imageview);
        // Spaces in the stored string are replaced before loading, and the placeholder shows until
        // the download finishes.
        Picasso.get().load(Utils.replaceSpaceInUrl(images.get(position).getImage())).placeholder(R.drawable.ic_placeholder).into(imageview);
        container.addView(itemView);
        // The context must be a ProductDetailsActivity or the cast fails on tap; the drawable
        // passed is whatever the view shows at that moment, possibly still the placeholder.
        imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ProductDetailsActivity)context).zoomImageFromThumb(R.id.product_details_viewpager,imageview.getDrawable());
            }
        });

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View)object);
    }
}
