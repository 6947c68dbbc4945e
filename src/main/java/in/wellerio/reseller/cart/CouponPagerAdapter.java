/*
 * Pages through the coupons held by the CartManager singleton, and reads that shared array afresh
 * for the count and for every field of each page. Each page is inflated into the container and
 * shows the coupon image, name and code. A tap on the code passes it to the host
 * CartListActivity's applyCoupon. A tap on the card opens CouponDescriptionActivity with the code
 * under COUPON_CODE. The context must be a CartListActivity, or a tap on the code throws
 * ClassCastException.
 */
package in.wellerio.reseller.cart;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.R;
import in.wellerio.reseller.utility.Utils;

class CouponPagerAdapter extends PagerAdapter {

  private LayoutInflater inflater;
  private Context context;

  public CouponPagerAdapter(Context context) {
    this.context = context;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    // A coupon list response must already be stored, because a null response or data array throws
    // here.
    return CartManager.getInstance().getCouponListResponsePojo().getData().length;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    // Each page key is the inflated view itself, as instantiateItem returns it.
    return object == view;
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    // attachToRoot is false because the view is added to the container explicitly below.
    View itemView = inflater.inflate(R.layout.coupon_viewpager_item, container, false);
    ImageView couponImageView = itemView.findViewById(R.id.coupon_imageview);
    TextView couponTitleTextView = itemView.findViewById(R.id.coupon_title_textview);
    TextView couponCodeTextView = itemView.findViewById(R.id.coupon_code_textview);
    CardView mainCardView = itemView.findViewById(R.id.parent_layout);

    // The image URL passes through Utils.replaceSpaceInUrl before Picasso loads it, and the
    // placeholder shows until the load finishes.
    Picasso.get()
        .load(Utils.replaceSpaceInUrl(
            CartManager.getInstance().getCouponListResponsePojo().getData()[position].getImage()))
        .placeholder(R.drawable.ic_placeholder)
        .into(couponImageView);
    couponTitleTextView.setText(
        CartManager.getInstance().getCouponListResponsePojo().getData()[position].getName());
    couponCodeTextView.setText(
        CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());
    // The code on the card applies it in the cart.
    couponCodeTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((CartListActivity) context).applyCoupon(
            CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());
      }
    });
    mainCardView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(context, CouponDescriptionActivity.class);
        intent.putExtra("COUPON_CODE",
            CartManager.getInstance().getCouponListResponsePojo().getData()[position].getCode());

        context.startActivity(intent);
      }
    });

    // The adapter has to add the view itself, and it returns that view as the page key.
    container.addView(itemView);

    return itemView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    // Undoes the addView done in instantiateItem.
    container.removeView((View) object);
  }
}
