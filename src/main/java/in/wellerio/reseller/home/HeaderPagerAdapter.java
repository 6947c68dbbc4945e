/*
 * Supplies the pages of the home header carousel from the banner array in the HomeManager
 * singleton's banner response. Each page is inflated from header_viewpager_item. Picasso loads its
 * image after spaces in the URL are replaced, two HTML text lines come from the banner's
 * description array, and a tap handler opens the offers screen. Pages are added to the container
 * when they are created and removed when they are destroyed, and each page's key object is its own
 * view.
 */
package in.wellerio.reseller.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;
import in.wellerio.reseller.offer.OfferActivity;
import in.wellerio.reseller.utility.Utils;

class HeaderPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;

    /**
     * Only the inflater is kept from the context; click handlers take their context from the
     * tapped view.
     */
    public HeaderPagerAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return HomeManager.getInstance().getBannerResponse().getData().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated view as the page key, so comparing identities is
        // enough to match a view to its page.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.header_viewpager_item, container, false);

        ImageView imageView = itemView.findViewById(R.id.header_imageview);
        Picasso.get().load(Utils.replaceSpaceInUrl(HomeManager.getInstance().getBannerResponse().getData()[position].getImage()))
                .placeholder(R.drawable.ic_placeholder).fit().into(imageView);

        TextView descriptionTextView = itemView.findViewById(R.id.description_textview),
                subTextView = itemView.findViewById(R.id.sub_textview);

        // Each banner's description must hold at least two entries: index 0 fills the main text
        // and index 1 the subtext.
        descriptionTextView.setText(Html.fromHtml(HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[0]));
        subTextView.setText(Html.fromHtml(HomeManager.getInstance().getBannerResponse().getData()[position].getDescription()[1]));

        // A banner tap opens the offers screen.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.getContext().startActivity(new Intent(view.getContext(), OfferActivity.class));
            }
        });

        // PagerAdapter leaves attaching pages to the adapter, so the view is added here and
        // removed again in destroyItem.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
