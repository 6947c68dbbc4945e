/*
 * Shows the user's shopping cart fetched from the server through the CartManager singleton. From
 * this screen the user can change quantities, remove one item, empty the cart, apply or remove a
 * coupon code and reward points, and go to checkout. Before each request the activity registers
 * itself as the listener for that request type. The result comes back through a success, failure
 * or timeout callback, which reads the stored response object from CartManager. productArrayList
 * and totalArrayList mirror the last server response, and cartTable keeps a local copy of cart,
 * product and quantity in step with it. Applying or removing a coupon or reward points reloads the
 * whole cart, and that reload's onSuccess dismisses the progress dialog.
 */
package in.wellerio.reseller.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.db.CartTable;
import in.wellerio.reseller.login.LoginActivity;
import in.wellerio.reseller.login.LoginListener;
import in.wellerio.reseller.login.LoginManager;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.place_order.PlaceOrderDetailActivity;
import in.wellerio.reseller.product_details.Product;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.LinearLayoutManagerWithSmoothScroller;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;

import java.util.ArrayList;
import java.util.Arrays;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements one listener interface per request type so CartManager and LoginManager can report
 * results here. Each send call is preceded by the matching register call, so the response is
 * delivered to this activity.
 */
public class CartListActivity extends AppCompatActivity implements CartListener, EmptyCartListener, RemoveCartListener, CartEditListener, LoginListener, CouponsListener, RemoveCouponListener, CouponListListener, RewardPointListener, RewardPointApplyListener, RewardPointRemoveListener {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.amount_recyclerview)
    RecyclerView amountRecyclerView;
    /**
     * Cart rows shown by the cart adapter. Indexes match adapter positions. The list is replaced
     * wholesale on each cart fetch and changed in place by the edit and remove callbacks.
     */
    private ArrayList<Product> productArrayList;
    /**
     * Summary lines from the server response. The last entry is always treated as the grand total
     * and copied into totalTextView and amountTextView.
     */
    private ArrayList<Total> totalArrayList;
    @BindView(R.id.loader_layout)
    View loaderLayout;
    @BindView(R.id.empty_imageview)
    ImageView emptyImageView;
    @BindView(R.id.layout_cart_empty)
    View cartEmptyLayout;
    @BindView(R.id.total_textview)
    TextView totalTextView;
    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.shipping_quotes_textview)
    TextView shippingQuotesTextView;
    @BindView(R.id.promo_textview)
    TextView promoTextView;
    @BindView(R.id.promo_edittext)
    EditText promoCodeEditText;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.coupon_viewpager)
    ViewPager couponViewPager;
    @BindView(R.id.coupon_error_textview)
    TextView couponErrorTextView;
    private CartListRecyclerAdapter cartListRecyclerAdapter;
    private AmountRecyclerAdapter amountRecyclerAdapter;
    private ImageView promoRemoveImageView;
    /**
     * position, removeItem and quantity hold the values of the most recent editCart or
     * removeFromCart call. The matching success callback reads them to decide which row to update.
     */
    private int position = 0;
    private boolean removeItem = false;
    private int quantity = 1;
    /**
     * The dialog is not cancelable, so it must be dismissed in every response path. Otherwise the
     * screen stays blocked.
     */
    private ProgressDialog progressDialog;
    @BindView(R.id.amount_textview)
    TextView amountTextView;
    /**
     * Local table of cart id, product id and quantity. It is opened in onCreate and closed in
     * onDestroy, and every table call happens between the two.
     */
    private CartTable cartTable;
    private AppPreference preference;
    @BindView(R.id.contact_us_number_textview)
    TextView contactUsNumberTextview;
    @BindView(R.id.layout_items)
    LinearLayout parentLinearLayout;
    @BindView(R.id.reward_layout)
    CardView rewardParentLayout;
    @BindView(R.id.reward_edittext)
    EditText rewardEditText;
    @BindView(R.id.reward_textview)
    TextView rewardTextView;
    @BindView(R.id.reward_remove_imageview)
    ImageView rewardRemoveImageView;
    private boolean isRewardInnerShown = false;
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the calligraphy library can apply its fonts to views inflated
        // later. It has to happen here, before any layout is inflated.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_list);
        // Binding has to follow setContentView. Until then, the @BindView fields have no views to
        // attach to and stay null.
        ButterKnife.bind(this);
        emptyImageView.setVisibility(View.VISIBLE);
        preference = new AppPreference(this);
        // This view is looked up by hand rather than bound. Its id is still listed in the @OnClick
        // set, so taps on it reach onClick.
        promoRemoveImageView = findViewById(R.id.promoremove_imageView);
        
        isRewardInnerShown = false;
        titleTextView.setText(R.string.my_cart);
        productArrayList = new ArrayList<>();
        totalArrayList = new ArrayList<>();
        Typeface tf = ApplicationManager.getInstance().getBoldTypeface();
        totalTextView.setTypeface(tf);
        amountTextView.setTypeface(tf);
        // The loader stays visible until the first cart response hides it, whether that response
        // is a success, a failure or a timeout.
        loaderLayout.setVisibility(View.VISIBLE);
        // OR-ing with the current flags keeps existing paint settings and only adds the underline.
        shippingQuotesTextView.setPaintFlags(shippingQuotesTextView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        cartTable = new CartTable(this);
        cartTable.openCartTable();
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        amountRecyclerView.setLayoutManager(linearLayoutManager);
        amountRecyclerView.setNestedScrollingEnabled(false);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        couponViewPager.setClipToPadding(false);
        // 64 px side padding with clipToPadding off lets neighbouring coupon cards show at the
        // edges. The 16 px page margin separates them.
        couponViewPager.setPadding(64, 0, 64, 0);
        couponViewPager.setPageMargin(16);
        // One watcher class serves both fields. It tells them apart by view id and shows each
        // field's apply action only while the field has text.
        promoCodeEditText.addTextChangedListener(new TextWatcher(promoCodeEditText));
        rewardEditText.addTextChangedListener(new TextWatcher(rewardEditText));
        contactUsNumberTextview.setText(preference.getMobileCU());
        // The coupon list is fetched once per creation. The cart itself is fetched in onResume.
        CartManager.getInstance().registerCouponListListener(this);
        CartManager.getInstance().sendCouponListRequest();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When offline, the internet screen opens and no fetch is made. Otherwise the cart is
        // refetched on every resume, so returning from login, checkout or delivery estimate shows
        // current data.
        if (!NetworkManager.isConnected(this)) { //returns boolean value
            Intent intent = new Intent(this, InternetActivity.class);
            startActivity(intent);
        } else {
            CartManager.getInstance().registerCartListener(this);
            CartManager.getInstance().sendCartRequest();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cartTable.closeCartTable();
    }

    @OnClick({R.id.checkout_button, R.id.back_imageview, R.id.empty_imageview, R.id.shop_now_button, R.id.shipping_quotes_textview, R.id.promo_textview, R.id.promoremove_imageView, R.id.reward_textview, R.id.reward_remove_imageview})
    public void onClick(View view) {
        // The keyboard is hidden first for every handled tap.
        Utils.hideKeyboard(this);
        if (view.getId() == R.id.checkout_button) {
            // Checkout stops at the first product whose stock string is "false". The toast names
            // that product, and the return skips all navigation.
            for (int i = 0; i < productArrayList.size(); i++) {
                if (productArrayList.get(i).getStock().equals("false")) {
                    Toast.makeText(this, productArrayList.get(i).getName() + " is out of stock", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // A stored user id means a logged-in user goes straight to order details. Otherwise
            // login opens with fromFlag 1.
            if (preference.getUserid() != null) {

                Intent intent = new Intent(this, PlaceOrderDetailActivity.class);

                startActivity(intent);
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("fromFlag", 1);
                startActivity(intent);
            }
        } else if (view.getId() == R.id.back_imageview) {
            onBackPressed();
        } else if (view.getId() == R.id.empty_imageview) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            alertDialog.setTitle(getString(R.string.empty_cart));
            alertDialog.setMessage(getString(R.string.empty_cart_msg));
            alertDialog.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    emptyCart();
                    d.dismiss();
                }
            });
            alertDialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    d.dismiss();
                }
            });
            alertDialog.create().show();

        } else if (view.getId() == R.id.shop_now_button) {
            Intent intent = new Intent(this, CategoryActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing category screen in the back stack and
            // drops the screens above it. finish() also removes this cart screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else if (view.getId() == R.id.shipping_quotes_textview) {
            Intent intent = new Intent(this, CartEstimateDeliveryActivity.class);
            startActivity(intent);
        } else if (view.getId() == R.id.promo_textview) {

            // Text is trimmed, so a field holding only spaces counts as empty and gets the
            // snackbar instead of a request.
            String promoCode = promoCodeEditText.getText().toString().trim();
            if (promoCode.isEmpty()) {
                Utils.setSnackBar(parentLayout, getString(R.string.error_empty_coupon_code));
            } else {
                // On success this dialog is left open. onSuccessCoupons starts a cart reload, and
                // that reload's onSuccess dismisses it.
                progressDialog.show();
                CartManager.getInstance().registerCouponListener(this);
                CartManager.getInstance().sendCouponRequest(promoCode);
            }
        } else if (view.getId() == R.id.promoremove_imageView) {

            String promocoderemove = promoCodeEditText.getText().toString().trim();
            if (promocoderemove.isEmpty()) {
                Utils.setSnackBar(parentLayout, getString(R.string.error_invalid_coupon_code));
            } else {
                progressDialog.show();
                // Clearing the field fires the watcher with empty text, which hides the apply
                // action before the remove request goes out.
                promoCodeEditText.setText("");
                CartManager.getInstance().registerRemoveCouponListener(this);
                CartManager.getInstance().sendRemoveCouponRequest();
            }
        } else if (view.getId() == R.id.reward_textview) {
            // The text is not trimmed. For example, " 50" or an empty field makes parseInt throw,
            // which shows error_reward_1.
            String editTextValue = rewardEditText.getText().toString();
            try {
                int rewardPoint = Integer.parseInt(editTextValue);
                // The entered points are checked against the available points from the earlier
                // reward response. With "100" available, entering 150 shows error_reward and sends
                // nothing, while 100 is sent because the test is strictly greater. A non-numeric
                // available value also ends in the NumberFormatException handler.
                if (CartManager.getInstance().getRewardPointResponsePojo().getData() != null) {
                    if (rewardPoint > Integer.parseInt(CartManager.getInstance().getRewardPointResponsePojo().getData().getProduct_reward_points()))
                        Toast.makeText(this, R.string.error_reward, Toast.LENGTH_SHORT).show();
                    else {
                        progressDialog.show();
                        CartManager.getInstance().registerRewardPointApplyListener(this);
                        CartManager.getInstance().sendRewardPointApplyRequest(editTextValue);
                    }
                } else if (CartManager.getInstance().getRewardPointResponsePojo().getErrorMessage() != null)
                    Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointResponsePojo().getErrorMessage());
                else
                    Utils.setSnackBar(parentLayout, getString(R.string.error));
            } catch (NumberFormatException nfe) {
                Toast.makeText(this, getString(R.string.error_reward_1), Toast.LENGTH_SHORT).show();
                nfe.printStackTrace();
            } catch (Exception e) {
                // Any other exception is logged to Crashlytics together with the typed text
                // instead of showing the user a message.
                Crashlytics.logException(e);
                Crashlytics.log("Edittext Value " + editTextValue);
                e.printStackTrace();
            }
        } else if (view.getId() == R.id.reward_remove_imageview) {
            // No input check is done here. The server response decides whether the removal worked.
            progressDialog.show();

            CartManager.getInstance().registerRewardPointRemoveListener(this);
            CartManager.getInstance().sendRewardPointRemoveRequest();
        }
    }

    /**
     * A quantity of 0 marks the request as a removal, so onSuccessEdit drops the row instead of
     * updating it. The quantity is sent as a string alongside the row's cart id.
     */
    public void editCart(int position, int quantity) {
        this.position = position;
        this.quantity = quantity;
        if (quantity == 0)
            removeItem = true;
        else
            removeItem = false;

        progressDialog.show();
        CartManager.getInstance().registerCartEditListener(this);
        CartManager.getInstance().sendCartEditRequest(productArrayList.get(position).getCart_id(), String.valueOf(quantity));
    }

    /**
     * Stores the row index for onSuccessRemoveCart, which deletes that row locally after the
     * server confirms.
     */
    public void removeFromCart(int position) {
        this.position = position;
        progressDialog.show();
        CartManager.getInstance().registerRemoveCartListener(this);
        CartManager.getInstance().sendCartRemoveRequest(productArrayList.get(position).getCart_id());
    }

    /**
     * Only reached from the confirmation dialog's positive button.
     */
    private void emptyCart() {
        progressDialog.show();
        CartManager.getInstance().registerEmptyCartListener(this);
        CartManager.getInstance().sendEmptyCartRequest();
    }

    @Override
    public void onSuccess() {
        // Cart success rebuilds both lists, the local table and the adapters from the latest cart
        // response. It also ends the loading started by coupon and reward requests.
        loaderLayout.setVisibility(View.GONE);
        progressDialog.dismiss();
        productArrayList.clear();
        totalArrayList.clear();
        // The local table is wiped before the refill so it holds exactly the products in this
        // response.
        cartTable.deleteCartTable();

        productArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartResponsePojo().getData().getProducts()));
        totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartResponsePojo().getData().getTotals()));
        // The server count is a string parsed to int for the stored cart size. A non-numeric value
        // would throw here.
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartResponsePojo().getData().getTotal_product_count()));
        if (productArrayList.size() > 0) {
            parentLinearLayout.setVisibility(View.VISIBLE);
            cartListRecyclerAdapter = new CartListRecyclerAdapter(this, productArrayList);
            // New adapters are created on every successful fetch rather than reusing the old ones.
            cartListRecyclerAdapter.setHasStableIds(true);
            recyclerView.setAdapter(cartListRecyclerAdapter);

            amountRecyclerAdapter = new AmountRecyclerAdapter(this, totalArrayList);
            amountRecyclerView.setAdapter(amountRecyclerAdapter);
            // With totals such as sub-total, shipping and total, the last entry supplies both the
            // title and the amount shown at the bottom.
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
            for (int i = 0; i < productArrayList.size(); i++)
                cartTable.insertIntoCart(productArrayList.get(i).getCart_id(), productArrayList.get(i).getProduct_id(), productArrayList.get(i).getQuantity());
        } else {
            // With no products, the item section and the empty-cart icon are hidden and the empty
            // layout is shown.
            parentLinearLayout.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.GONE);
            cartEmptyLayout.setVisibility(View.VISIBLE);
        }
        // Reward points apply only to logged-in users. The section is shown and its data requested
        // only when a user id is stored.
        if (preference.getUserid() != null) {
            rewardParentLayout.setVisibility(View.VISIBLE);
            CartManager.getInstance().registerRewardPointListener(this);
            CartManager.getInstance().sendRewardPointRequest();
        } else
            rewardParentLayout.setVisibility(View.GONE);
    }

    @Override
    public void onFailed() {
        progressDialog.dismiss();
        // When the local table still holds items and a user id is stored, the app logs in again
        // with the saved credentials. It uses the password login when a password is saved, and
        // otherwise the login built from the stored payload, signature and social values.
        // onSuccessLogin then refetches the cart.
        if (cartTable.getFromCartTable().size() > 0) {
            if (preference.getUserid() != null) {
                if (!TextUtils.isEmpty(preference.getPassword())) {
                    LoginManager.getInstance().registerLoginListener(this);
                    LoginManager.getInstance().sendLoginRequest(preference.getUsername(), preference.getPassword());
                } else {
                    LoginManager.getInstance().registerLoginListener(this);
                    LoginManager.getInstance().sendLoginRequestTruecaller(preference.getUsername(), preference.getTruecallerPayload(), preference.getTruecallerSignature(), preference.getSocial());
                }
            }
        }
        // This runs whether or not a re-login started, so the cart shows as empty while the login
        // is pending. A second failure does not log in again, because the table is empty by then.
        preference.setSetCartSize(0);
        cartTable.deleteCartTable();
        loaderLayout.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        cartEmptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onTimeout(String msg) {
        // On timeout the cart is shown as empty and the message is displayed. The local table and
        // cart size are left unchanged.
        progressDialog.dismiss();
        loaderLayout.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        cartEmptyLayout.setVisibility(View.VISIBLE);
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEmptyCart() {
        // Clears the lists, the local table and the stored cart size together, then notifies the
        // existing adapters of the empty lists.
        progressDialog.dismiss();
        productArrayList.clear();
        totalArrayList.clear();
        cartTable.deleteCartTable();
        preference.setSetCartSize(0);
        cartListRecyclerAdapter.notifyDataSetChanged();
        amountRecyclerAdapter.notifyDataSetChanged();
        cartEmptyLayout.setVisibility(View.VISIBLE);
        emptyImageView.setVisibility(View.GONE);
    }

    @Override
    public void onFailedEmptyCart() {
        progressDialog.dismiss();
        // The error text comes from the empty-cart response held by CartManager.
        Toast.makeText(this, CartManager.getInstance().getEmptyCartResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEmptyCart(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessRemoveCart() {
        progressDialog.dismiss();
        // The product id is read before remove(position), because removing shifts later rows down
        // one index.
        cartTable.removeFromCartTable(productArrayList.get(position).getProduct_id());
        productArrayList.remove(position);
        cartListRecyclerAdapter.notifyItemRemoved(position);
        cartListRecyclerAdapter.notifyItemChanged(position, productArrayList);
        cartListRecyclerAdapter.notifyDataSetChanged();
        // The cart size comes from the remove response, not from the local list size.
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartRemoveResponsePojo().getData().getTotal_product_count()));
        // Totals are only refreshed while items remain. When none are left, the empty layout
        // replaces the list.
        if (productArrayList.size() > 0) {
            totalArrayList.clear();
            totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartRemoveResponsePojo().getData().getTotals()));
            amountRecyclerAdapter.notifyDataSetChanged();
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());
        } else {
            cartEmptyLayout.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailedRemoveCart() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getCartRemoveResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutRemoveCart(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessEdit() {
        // Totals are cleared here and refilled from the edit response only when the cart still has
        // items.
        progressDialog.dismiss();
        totalArrayList.clear();
        preference.setSetCartSize(Integer.parseInt(CartManager.getInstance().getCartEditResponsePojo().getData().getTotal_product_count()));
        // The product id is read before any removal so the local table update targets the edited
        // row.
        String productId = productArrayList.get(position).getProduct_id();
        // The count is compared as the string "0". Zero products means the whole cart is shown as
        // empty, whichever row was edited.
        if (CartManager.getInstance().getCartEditResponsePojo().getData().getTotal_product_count().equals("0")) {
            productArrayList.clear();
            cartTable.deleteCartTable();
            cartListRecyclerAdapter.notifyDataSetChanged();
            cartEmptyLayout.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);

        } else {
            if (removeItem) {
                cartTable.removeFromCartTable(productId);
                productArrayList.remove(position);
            } else {
                // The local table stores the requested quantity, while the row takes the quantity
                // and other fields returned by the server.
                cartTable.updateQuantity(productId, quantity);
                // Only the edited row gets the returned quantity, weight, unit, total and stock.
                Product product = productArrayList.get(position);
                product.setQuantity(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getQuantity());
                product.setWeight(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getWeight());
                product.setUnit(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getUnit());
                product.setTotal(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getTotal());
                product.setStock(CartManager.getInstance().getCartEditResponsePojo().getData().getProduct().getStock());
            }
            totalArrayList.addAll(Arrays.asList(CartManager.getInstance().getCartEditResponsePojo().getData().getTotals()));
            amountRecyclerAdapter.notifyDataSetChanged();
            totalTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getTitle());
            amountTextView.setText(totalArrayList.get(totalArrayList.size() - 1).getText());

            // A full refresh is used for both removal and update, so positions after a removed row
            // are redrawn correctly.
            cartListRecyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailedEdit() {
        progressDialog.dismiss();
        Toast.makeText(this, CartManager.getInstance().getCartEditResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutEdit(String msg) {
        progressDialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessLogin() {
        // Reached after the re-login started in onFailed. The cart is requested again with the
        // refreshed session.
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
    }

    @Override
    public void onFailedLogin() {
        // The error text comes from LoginManager's stored login response.
        Toast.makeText(this, LoginManager.getInstance().getLoginResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeoutLogin(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessLoginTruecaller() {

    }

    @Override
    public void onFailedLoginTruecaller() {

    }

    @Override
    public void onSuccessCoupons() {
        // The dialog stays open until the cart reload finishes. The field is disabled and the
        // remove icon shown, so the applied code cannot be edited until it is removed.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getCouponResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
        promoTextView.setVisibility(View.GONE);
        promoRemoveImageView.setVisibility(View.VISIBLE);
        promoCodeEditText.setEnabled(false);
    }

    @Override
    public void onFailedCoupons() {
        progressDialog.dismiss();
        // The coupon error uses getError, unlike the other failure paths, which read
        // getErrorMessage.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getCouponResponsePojo().getError());
    }

    @Override
    public void onTimeoutCoupons(String msg) {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, msg);
    }

    @Override
    public void onSuccessCouponRemoved() {
        // After removal the field is enabled again. The apply action stays hidden until the
        // watcher sees new text, because the field was emptied in onClick.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRemoveCoupon().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
        promoRemoveImageView.setVisibility(View.GONE);
        promoCodeEditText.setEnabled(true);
        promoTextView.setVisibility(View.GONE);
    }

    @Override
    public void onFailedCouponRemoved() {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRemoveCoupon().getError());
    }

    @Override
    public void onTimeOutCouponRemoved(String msg) {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, msg);
    }

    @Override
    public void onSuccessCouponList() {
        // The pager is shown by default. An empty coupon array hides both the pager and the error
        // text, so no coupon section appears.
        couponViewPager.setVisibility(View.VISIBLE);
        couponErrorTextView.setVisibility(View.GONE);
        if (CartManager.getInstance().getCouponListResponsePojo().getData().length == 0) {
            couponViewPager.setVisibility(View.GONE);
            couponErrorTextView.setVisibility(View.GONE);
        } else {
            // The adapter receives only the activity.
            CouponPagerAdapter couponPagerAdapter = new CouponPagerAdapter(this);
            couponViewPager.setAdapter(couponPagerAdapter);
        }
    }

    @Override
    public void onFailedCouponList() {
        // A failed list request replaces the pager with the server's error text.
        couponViewPager.setVisibility(View.GONE);
        couponErrorTextView.setVisibility(View.VISIBLE);
        couponErrorTextView.setText(CartManager.getInstance().getCouponListResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutCouponList(String msg) {
        // A timeout hides the whole coupon section and shows no message.
        couponViewPager.setVisibility(View.GONE);
        couponErrorTextView.setVisibility(View.GONE);
    }

    /**
     * Fills the field and simulates a tap on the apply view, so a coupon chosen elsewhere goes
     * through the same empty check and request as a typed one. setText also fires the watcher,
     * which shows the apply view first.
     */
    public void applyCoupon(String code) {
        promoCodeEditText.setText(code);
        promoTextView.performClick();
    }

    @Override
    public void onSuccessRewardPoint() {
        // The reward field's hint is set to the heading title from the reward point response.
        rewardEditText.setHint(CartManager.getInstance().getRewardPointResponsePojo().getData().getHeading_title());
    }

    @Override
    public void onFailedRewardPoint() {

    }

    @Override
    public void onTimeoutRewardPoint(String msg) {

    }


    @Override
    public void onSuccessRewardPointApply() {
        // Works like coupon apply: the cart reload dismisses the dialog, and the field is locked
        // with only the remove icon shown.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointApplyResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
        rewardTextView.setVisibility(View.GONE);
        rewardRemoveImageView.setVisibility(View.VISIBLE);
        rewardEditText.setEnabled(false);
    }

    @Override
    public void onFailedRewardPointApply() {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointApplyResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointApply(String msg) {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, msg);
    }

    @Override
    public void onSuccessRewardPointRemove() {
        // Reverses the apply state: the apply action is shown again and the field re-enabled, and
        // the typed points are left in place.
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointRemoveResponsePojo().getMessage());
        CartManager.getInstance().registerCartListener(this);
        CartManager.getInstance().sendCartRequest();
        rewardTextView.setVisibility(View.VISIBLE);
        rewardRemoveImageView.setVisibility(View.GONE);
        rewardEditText.setEnabled(true);
    }

    @Override
    public void onFailedRewardPointRemove() {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, CartManager.getInstance().getRewardPointRemoveResponsePojo().getErrorMessage());
    }

    @Override
    public void onTimeoutRewardPointRemove(String msg) {
        progressDialog.dismiss();
        Utils.setSnackBar(parentLayout, msg);
    }

    /**
     * Implements the platform TextWatcher by its full name, because this inner class reuses the
     * same simple name. Each instance remembers the field it watches.
     */
    class TextWatcher implements android.text.TextWatcher {
        private EditText view;

        TextWatcher(EditText view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * s is the field's full new text. Only its length matters here: any text shows the field's
         * apply action, and empty text hides it.
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (view.getId() == R.id.promo_edittext) {
                if (s.length() > 0)
                    promoTextView.setVisibility(View.VISIBLE);
                else
                    promoTextView.setVisibility(View.GONE);
            } else if (view.getId() == R.id.reward_edittext) {
                if (s.length() > 0)
                    rewardTextView.setVisibility(View.VISIBLE);
                else
                    rewardTextView.setVisibility(View.GONE);
            }
        }

    }
}
