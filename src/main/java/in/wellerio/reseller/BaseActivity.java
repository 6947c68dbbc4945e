/*
 * Base activity that wraps each subclass layout in a shared frame holding a toolbar, a cart-count
 * badge and a bottom radio-button bar that switches between the main screens. setContentView(int)
 * must run first: it builds the views, opens the cart and wishlist tables that onDestroy closes,
 * and creates the preference object that the other helpers read. The cart and wishlist helpers
 * register this activity with HomeManager before sending each request, and the result callbacks
 * here are empty so that subclasses can override them. logout resets preferences, keeping device
 * and location values, empties the cart table and opens login in a new task.
 */
package in.wellerio.reseller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.JsonObject;

import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.db.NotificationTable;
import in.wellerio.reseller.db.WishlistTable;
import in.wellerio.reseller.home.AddCartListener;
import in.wellerio.reseller.home.EditCartListener;
import in.wellerio.reseller.home.HomeManager;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.profile.ProfileManager;
import in.wellerio.reseller.signup.SignUpActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.LocaleManager;
import in.wellerio.reseller.wishlist.AddWishlistListener;
import in.wellerio.reseller.wishlist.RemoveWishlistListener;

import java.util.ArrayList;

public class BaseActivity extends AppCompatActivity implements AddCartListener, EditCartListener, AddWishlistListener, RemoveWishlistListener {
    /**
     * Opened in setContentView(int) and closed in onDestroy.
     */
    protected CartTable cartTable;
    protected WishlistTable wishlistTable;
    protected RadioGroup radioGroup;
    public ImageView callImageView;
    private TextView countTextView;
    private AppPreference preference;
    private Toolbar toolbar;
    private Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The tables are only created in setContentView(int), so subclasses must call it before
        // being destroyed.
        cartTable.closeCartTable();
        wishlistTable.closeWishlistTable();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates the shared frame, then attaches the subclass layout inside its activity_content
        // FrameLayout.
        final RelativeLayout layout = (RelativeLayout) getLayoutInflater().inflate(R.layout.activity_base, null);
        FrameLayout frameLayout = (FrameLayout) layout.findViewById(R.id.activity_content);
        getLayoutInflater().inflate(layoutResID, frameLayout, true);

        toolbar = (Toolbar) layout.findViewById(R.id.toolbar);
        callImageView = (ImageView) layout.findViewById(R.id.call_image);
        // The toolbar becomes the action bar here, and setTitle(String) later writes to it.
        setSupportActionBar(toolbar);

        cartTable = new CartTable(this);
        cartTable.openCartTable();

        wishlistTable = new WishlistTable(this);
        wishlistTable.openWishlistTable();

        // Created here rather than in onCreate, so showCartCount, setLocale, logout and the offers
        // button all depend on this method having run.
        preference = new AppPreference(BaseActivity.this);

        countTextView = (TextView) layout.findViewById(R.id.badge);

        radioGroup = (RadioGroup) layout.findViewById(R.id.bottom_navigation);

        RadioButton buttonHome = (RadioButton) layout.findViewById(R.id.btnHome);
        buttonHome.setOnClickListener(onClickListener);

        RadioButton buttonCart = (RadioButton) layout.findViewById(R.id.btnCart);
        buttonCart.setOnClickListener(onClickListener);

        RadioButton buttonCategory = (RadioButton) layout.findViewById(R.id.btnCategory);
        buttonCategory.setOnClickListener(onClickListener);

        RadioButton buttonProfile = (RadioButton) layout.findViewById(R.id.btnProfile);
        buttonProfile.setOnClickListener(onClickListener);

        RadioButton buttonOffers = (RadioButton)layout.findViewById(R.id.btndiscount);
        buttonOffers.setOnClickListener(onClickListener);

        // btnHack gets the shared listener, but the listener returns at once when it is checked,
        // and its typeface is not set.
        RadioButton buttonHack = (RadioButton) layout.findViewById(R.id.btnHack);
        buttonHack.setOnClickListener(onClickListener);

        // ApplicationManager.getTypeface builds a new Typeface from the asset on each call.
        typeface = ApplicationManager.getInstance().getTypeface();
        buttonHome.setTypeface(typeface, Typeface.BOLD);
        buttonCart.setTypeface(typeface, Typeface.BOLD);
        buttonCategory.setTypeface(typeface, Typeface.BOLD);
        buttonProfile.setTypeface(typeface, Typeface.BOLD);
        buttonOffers.setTypeface(typeface, Typeface.BOLD);

        // The wrapped layout, not the subclass layout alone, becomes the activity's content.
        super.setContentView(layout);
    }

    /**
     * Reads the group's checked id, which the click on a RadioButton has already updated, and
     * starts the matching screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = null;
            int radioPosition = radioGroup.getCheckedRadioButtonId();
            if (radioPosition == R.id.btnHack) {
                return;
            } else if (radioPosition == R.id.btnCategory) {
                intent = new Intent(BaseActivity.this, CategoryActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses an instance already in the back stack and drops
                // the activities above it, instead of stacking another copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if (radioPosition == R.id.btnHome) {
                intent = new Intent(BaseActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if (radioPosition == R.id.btnCart) {
                intent = new Intent(BaseActivity.this, CartListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if (radioPosition == R.id.btnProfile) {
                intent = new Intent(BaseActivity.this, ProfileActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

            } else if (radioPosition == R.id.btndiscount) {
                // The offers screen has no flags, so each tap pushes a new AllProductListActivity;
                // FROM_FLAG 2 and the stored all-products id tell it what to list.
                intent = new Intent(BaseActivity.this, AllProductListActivity.class);
                intent.putExtra("FROM_FLAG", 2);
                intent.putExtra("categoryId", preference.getAllProductId());
                intent.putExtra("CATEGORY_NAME", getString(R.string.offers));
            }
            startActivity(intent);
        }
    };

    /**
     * With isTop true, the task is cleared and this activity is finished, so back cannot return to
     * it. With false, login is pushed on top and fromFlag is passed in the extras.
     */
    protected void startLoginActivity(boolean isTop, int fromFlag) {
        Intent loginActivityIntent = new Intent(BaseActivity.this, LoginActivity.class);
        if (isTop) {
            loginActivityIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginActivityIntent);
            finish();
        } else {
            loginActivityIntent.putExtra("fromFlag", fromFlag);
            startActivity(loginActivityIntent);
        }
    }

    protected void startSignUpActivity() {
        Intent signUpIntent = new Intent(BaseActivity.this, SignUpActivity.class);
        // CLEAR_TASK with NEW_TASK removes every activity in the current task before sign-up
        // opens.
        signUpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(signUpIntent);
    }

    /**
     * Sends the logout request with the session ids before clearPreference erases them, keeps the
     * listed device and location values, empties the cart table, then opens login with isTop true.
     * Exceptions are logged to Crashlytics, and the remaining steps are skipped.
     */
    protected void logout() {
        try {
            NotificationTable notificationTable = new NotificationTable(this);
            notificationTable.openDatabase();
            notificationTable.deleteAllNotification();
            notificationTable.closeDatabase();

            ProfileManager.getInstance().sendLogoutRequest(preference.getSessionId(), preference.getPhpSessionId());

            String setImageSize = preference.getImageSize();
            String setBigImageSize = preference.getBigImageSize();
            String token = preference.getToken();
            String selectedLanguage = preference.getSelectedLanguage();
            String fcmToken = preference.getFCMToken();
            String deviceId = preference.getDeviceId();
            int appOpenCount = preference.getAppOpenCounter();
            String location = preference.getSubLocality();
            String town = preference.getLocality();
            String pincode = preference.getPincode();
            String latitude = preference.getLatitude();
            String longitude = preference.getLongitude();

            preference.clearPreference();

            preference.setSetBigImageSize(setBigImageSize);
            preference.setSetImageSize(setImageSize);
            preference.setToken(token);
            preference.setSelectedLanguage(selectedLanguage);
            preference.setFirstTimeLaunch(false);
            preference.setIsLanguageSelected(true);
            preference.setLoginSkip(true);
            preference.setFCMToken(fcmToken);
            preference.setDeviceId(deviceId);
            preference.setAppOpenCounter(appOpenCount);
            preference.setPincode(pincode);
            preference.setSubLocality(location);
            preference.setLocality(town);
            preference.setLatitude(latitude);
            preference.setLongitude(longitude);
            preference.setIsLocationSelected(true);

            cartTable.deleteCartTable();

            startLoginActivity(true, 0);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Overload for String that sets the toolbar title directly; the toolbar exists only after
     * setContentView(int).
     */
    public void setTitle(String title) {
        toolbar.setTitle(title);
    }

    /**
     * Passes the context on unchanged, with no Calligraphy wrap.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
    }

    protected void setLocale() {
        LocaleManager.updateResources(this, preference.getSelectedLanguage());
    }

    /**
     * A count above zero shows the badge with the number, for example "3". Otherwise the text is
     * still set, for example "0", and the badge is hidden.
     */
    protected void showCartCount() {
        if (preference.getCartSize() > 0) {
            countTextView.setVisibility(View.VISIBLE);
            countTextView.setText(String.valueOf(preference.getCartSize()));
            return;
        }
        countTextView.setText(String.valueOf(preference.getCartSize()));
        countTextView.setVisibility(View.GONE);
    }

    /**
     * Stores the new count first, so showCartCount reads it from preferences.
     */
    protected void setCartSize(int cartSize) {
        preference.setSetCartSize(cartSize);
        showCartCount();
    }

    /**
     * Registration comes before the send so that the result callback reaches this activity.
     */
    public void addCartProduct(String itemId, String quantity) {
        HomeManager.getInstance().registerAddCartListener(this);
        HomeManager.getInstance().sendAddCartRequest(itemId, quantity);
    }

    public void addCartProduct(String itemId, String quantity, JsonObject jsonAttributes) {
        HomeManager.getInstance().registerAddCartListener(this);
        HomeManager.getInstance().sendAddCartRequest(itemId, quantity, jsonAttributes);
    }

    public void editCartProduct(String itemId, String quantity) {
        HomeManager.getInstance().registerEditCartListener(this);
        HomeManager.getInstance().sendEditCartRequest(itemId, quantity);
    }

    public void addWishlistProduct(Context context, String itemId) {
        HomeManager.getInstance().registerAddWishlistListener(this);
        HomeManager.getInstance().sendAddWishlistRequest(context, itemId);
    }

    public void removeWishlistProduct(Context context, String itemId) {
        HomeManager.getInstance().registerRemoveWishlistListener(this);
        HomeManager.getInstance().sendRemoveWishlistRequest(context, itemId);
    }

    /**
     * The wishlist and cart callbacks below do nothing here; subclasses override the ones they
     * need.
     */
    @Override
    public void onSuccessAddWishlist() {

    }

    @Override
    public void onFailedAddWishlist() {

    }

    @Override
    public void onSuccessRemoveWishlist() {

    }

    @Override
    public void onFailedRemoveWishlist() {

    }

    @Override
    public void onSuccessAddCart() {

    }

    @Override
    public void onFailedAddCart() {

    }

    @Override
    public void onSuccessEditCart() {

    }

    @Override
    public void onFailedEditCart() {

    }

    @Override
    public void onTimeoutAddCart(String msg) {

    }

    @Override
    public void onTimeoutEditCart(String msg) {

    }

    @Override
    public void onTimeoutRemoveWishlist(String msg) {

    }

    @Override
    public void onTimeoutAddWishlist(String msg) {

    }

    /**
     * Turns off the progress bar on each product that shows one and refreshes only those rows.
     * Example: in a list of three, only index 1 showing gives one notifyItemChanged(1). A null
     * adapter or list does nothing.
     */
    public void updateProductOnFailed(RecyclerView.Adapter adapter, ArrayList<Product> productList) {
        if (adapter != null && productList != null) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getProgressBarVisible()) {
                    productList.get(i).setProgressBarVisible(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Same steps as the overload above, with the parameters in the opposite order.
     */
    public void updateProductOnFailed(ArrayList<Product> productList, RecyclerView.Adapter adapter) {
        if (productList != null && adapter != null) {
            for (int i = 0; i < productList.size(); i++) {
                if (productList.get(i).getProgressBarVisible()) {
                    productList.get(i).setProgressBarVisible(false);
                    adapter.notifyItemChanged(i);
                }
            }
        }
    }


}
