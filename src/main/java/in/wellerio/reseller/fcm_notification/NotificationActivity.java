/*
 * Shows the stored notifications in a swipeable list, marks them all read on open, and turns a
 * tapped notification's screen-type string into navigation or a dialog. onCreate opens
 * NotificationTable, loads its rows into notificationArrayList and hands that same list to
 * NotificationRecyclerAdapter. Deletes, undos and delete-all made through either side therefore
 * change one shared list. Each change is also written to the table, and updateNotificationList
 * then switches between the list and the empty layout. Row taps come back from the adapter into
 * onNotificationClick, which may start another activity, show an update prompt or show a rate
 * prompt.
 */
package in.wellerio.reseller.fcm_notification;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.R;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.cart.CartListActivity;
import in.wellerio.reseller.category.CategoryActivity;
import in.wellerio.reseller.db.NotificationTable;
import in.wellerio.reseller.home.MainActivity;
import in.wellerio.reseller.order_history.OrderDetailsActivity;
import in.wellerio.reseller.order_history.OrderHistoryActivity;
import in.wellerio.reseller.product_details.ProductDetailsActivity;
import in.wellerio.reseller.product_list.AllProductListActivity;
import in.wellerio.reseller.product_list.NotificationProductListActivity;
import in.wellerio.reseller.profile.ProfileActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.LinearLayoutManagerWithSmoothScroller;
import in.wellerio.reseller.wallet.WalletActivity;
import in.wellerio.reseller.wishlist.WishlistActivity;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class NotificationActivity extends AppCompatActivity {


    @BindView(R.id.title_textview)
    TextView titleTextView;
    @BindView(R.id.noti_Recycler)
    RecyclerView recyclerView;
    /**
     * Shown only when the list has no rows, by updateNotificationList.
     */
    @BindView(R.id.noti_deleteAll)
    LinearLayout notiEmptyTextView;
    /**
     * Delete-all button, visible only while there are rows; tapping it asks for confirmation
     * before clearing anything.
     */
    @BindView(R.id.empty_imageview)
    ImageView emptyImageview;
    /**
     * Anchor for the undo snackbar and the first-visit hint snackbar.
     */
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    private AppPreference preference;
    private NotificationTable notificationTable;
    /**
     * Same instance the adapter holds, so removals and insertions made by the adapter show up
     * here, and the reverse.
     */
    private ArrayList<Notification> notificationArrayList;
    private NotificationRecyclerAdapter notificationRecyclerAdapter;
    /**
     * Drag directions of 0 turn dragging off, so only a left swipe is handled, and it deletes the
     * row.
     */
    private ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(
            0, ItemTouchHelper.LEFT) {
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        // The select, draw and clear callbacks pass only the row's foregroundView to the default
        // UI helper. The foreground slides away while the rest of the item view stays in place
        // beneath it.
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            if (viewHolder != null) {
                final RelativeLayout foregroundView = ((NotificationRecyclerAdapter.ViewHolder) viewHolder).foregroundView;
                getDefaultUIUtil().onSelected(foregroundView);
            }
        }

        @Override
        public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            final RelativeLayout foregroundView = ((NotificationRecyclerAdapter.ViewHolder) viewHolder).foregroundView;
            getDefaultUIUtil().onDrawOver(c, recyclerView, foregroundView, dX, dY, actionState,
                    isCurrentlyActive);
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
            if (viewHolder != null) {
                final RelativeLayout foregroundView = ((NotificationRecyclerAdapter.ViewHolder) viewHolder).foregroundView;
                getDefaultUIUtil().onDraw(c, recyclerView, foregroundView, dX, dY, actionState, isCurrentlyActive);
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Resets the foreground's translation when a swipe ends or is cancelled, so a recycled
            // holder is not drawn offset.
            final RelativeLayout foregroundView = ((NotificationRecyclerAdapter.ViewHolder) viewHolder).foregroundView;
            getDefaultUIUtil().clearView(foregroundView);
        }

        @Override
        public int convertToAbsoluteDirection(int flags, int layoutDirection) {
            return super.convertToAbsoluteDirection(flags, layoutDirection);
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            if (viewHolder instanceof NotificationRecyclerAdapter.ViewHolder) {
                // Index and item are captured before anything is removed, because removeItem
                // deletes the entry from the shared list and the undo needs both.
                final int deletedIndex = viewHolder.getAdapterPosition();
                final Notification deletedItem = notificationArrayList.get(deletedIndex);
                // The row is deleted from the table by its row id first, then from the list and
                // the display.
                notificationTable.removeNotification(notificationArrayList.get(deletedIndex).getRowId());
                notificationRecyclerAdapter.removeItem(deletedIndex);

                Snackbar snackbar = Snackbar.make(coordinatorLayout, " Notification removed!", Snackbar.LENGTH_LONG);
                snackbar.setAction("UNDO", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Undo puts the same object back at its old index. It also re-inserts the
                        // row into the table with its original row id and every stored field,
                        // including the read flag and the time.
                        notificationRecyclerAdapter.restoreItem(deletedItem, deletedIndex);
                        notificationTable.insertDeletedNotification(deletedItem.getRowId(),
                                deletedItem.getTitle(), deletedItem.getMessage(),
                                deletedItem.getImage(), deletedItem.getType(),
                                deletedItem.getIsRead(), deletedItem.getNotificationTime(),
                                deletedItem.getScreenType());
                        // Needed when the undo restores the only row, which brings back the list
                        // and the delete-all icon.
                        updateNotificationList();
                    }
                });
                snackbar.setActionTextColor(Color.YELLOW);
                snackbar.show();

            }
            // Runs after every swipe, so removing the last row switches to the empty layout at
            // once.
            updateNotificationList();

        }
    };
    private ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context for Calligraphy so its fonts are applied to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must run before any bound field below is used; the view fields are null until
        // then.
        ButterKnife.bind(this);
        // empty_imageview serves as the delete-all button and gets a delete icon here.
        emptyImageview.setImageResource(R.drawable.ic_delete_white);
        emptyImageview.setVisibility(View.VISIBLE);
        titleTextView.setText(R.string.notification);
        preference = new AppPreference(this);
        notificationTable = new NotificationTable(this);
        notificationTable.openDatabase();
        // updating all notification to read
        notificationTable.setReadFlag();
        // Rows are loaded after the read flag is set, and the list returned here is the one later
        // handed to the adapter.
        notificationArrayList = notificationTable.getFromNotificationTable();
        // Chooses between the list and the empty layout before the adapter exists, because only
        // the list's size is consulted.
        updateNotificationList();
        notificationRecyclerAdapter = new NotificationRecyclerAdapter(notificationArrayList, this);
        recyclerView.setAdapter(notificationRecyclerAdapter);
        // code for item swiped from recycler view
        itemTouchHelper.attachToRecyclerView(recyclerView);
        //recycler view
        recyclerView.setLayoutManager(new LinearLayoutManagerWithSmoothScroller(this));
        recyclerView.setNestedScrollingEnabled(false);
        try {
            // First-visit hint: an indefinite snackbar stays until OK is tapped, which stores the
            // flag so the hint is not shown again. Exceptions from the preference or the snackbar
            // are logged to Crashlytics and do not stop onCreate.
            if (!preference.getNotificationInfo()) {
                final Snackbar snackbar = Snackbar.make(coordinatorLayout,
                        getString(R.string.notification_info), Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(getString(R.string.ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                        preference.setNotificationInfo(true);
                    }
                });
                snackbar.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    /**
     * Both the back arrow and the delete-all icon are routed here by the binding class.
     */
    @OnClick({R.id.back_imageview, R.id.empty_imageview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_imageview:
                onBackPressed();
                break;
            case R.id.empty_imageview:
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(R.string.notification_delete_title);
                dialog.setMessage(R.string.notification_delete_message);
                // Confirming clears the table, the shared list and the adapter's display, then
                // shows the empty layout. "No" only closes the dialog.
                dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (notificationTable != null) {
                            notificationTable.deleteAllNotification();
                            notificationArrayList.clear();
                            notificationRecyclerAdapter.notifyDataSetChanged();
                            updateNotificationList();
                        }
                    }
                });
                dialog.setNegativeButton("No", null);
                dialog.create().show();
                break;
        }
    }

    /**
     * The list and the delete-all icon are visible only when there is at least one row; a null or
     * empty list shows the empty layout instead. Example: swiping away the single remaining row
     * leaves a size of 0, which hides both the recycler and the icon.
     */
    private void updateNotificationList() {
        if (notificationArrayList != null && notificationArrayList.size() != 0) {
            notiEmptyTextView.setVisibility(View.GONE);
            emptyImageview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            notiEmptyTextView.setVisibility(View.VISIBLE);
            emptyImageview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * A null type does nothing. "RATE" opens the rate dialog unless the user has already rated. A
     * value containing "UPDATE" prompts only when the part after "=" differs from the installed
     * versionName. Any other value builds an intent that defaults to MainActivity.
     */
    public void onNotificationClick(String screenType) {
        if (screenType == null) {
            return;
        }
        try {
            if (screenType.equals("RATE")) {
                if (!preference.getRatingOpenDialog()) {
                    showRateDialog();
                }
                return;
            } else if (screenType.contains("UPDATE")) {
                // "UPDATE=2.1" gives "2.1". A value without "=" makes the index throw, and the
                // outer catch logs it.
                String strArray[] = screenType.split("=");
                try {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    if (!strArray[1].equals(pInfo.versionName)) {
                        showUpdateDialog(strArray[1]);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    Crashlytics.logException(e);
                }
                return;
            }

            // Default target. The login-only screens (rewards, wallet, orders, order details,
            // account, wishlist) keep this intent when getUserid() is null, so a signed-out user
            // lands on MainActivity.
            Intent i = new Intent(this, MainActivity.class);
            // Exact matches come first, then substring tests whose order matters. "ORDERS" must
            // come before "ORDER", and "PRODUCTS_LIST" before "PRODUCTS" before "PRODUCT", because
            // each shorter word is contained in the longer one. Example: "ORDERS" opens the order
            // history, while "ORDER=42" opens order details with ORDER_ID "42".
            if (screenType.equals("CART"))
                i = new Intent(this, CartListActivity.class);
            else if (screenType.equals("HOME"))
                i = new Intent(this, MainActivity.class);
            else if (screenType.equals("OFFERS")) {
                i = new Intent(this, AllProductListActivity.class);
                i.putExtra("FROM_FLAG", 2);
                i.putExtra("categoryId", preference.getAllProductId());
            } else if (screenType.equals("EARNREWARDS")) {
                if (preference.getUserid() != null)
                    i = new Intent(this, ReferAndEarnActivity.class);
            } else if (screenType.equals("WALLET")) {
                if (preference.getUserid() != null)
                    i = new Intent(this, WalletActivity.class);
            } else if (screenType.contains("URL")) {
                // A limit of 2 keeps any "=" inside the link itself: "URL=page?a=b" yields
                // "page?a=b".
                String strArray[] = screenType.split("=", 2);
                i = new Intent(this, WebViewActivity.class);
                i.putExtra("URL", strArray[1]);
            } else if (screenType.contains("ORDERS")) {
                if (preference.getUserid() != null)
                    i = new Intent(this, OrderHistoryActivity.class);
            } else if (screenType.contains("ORDER")) {
                String strArray[] = screenType.split("=");
                if (preference.getUserid() != null) {
                    i = new Intent(this, OrderDetailsActivity.class);
                    i.putExtra("ORDER_ID", strArray[1]);
                }
            } else if (screenType.contains("ACCOUNT")) {
                if (preference.getUserid() != null)
                    i = new Intent(this, ProfileActivity.class);
            } else if (screenType.contains("CATEGORY")) {
                i = new Intent(this, CategoryActivity.class);
            } else if (screenType.contains("PRODUCTS_LIST")) {
                String strArray[] = screenType.split("=");
                i = new Intent(this, NotificationProductListActivity.class);
                // SINGLE_TOP reuses the target activity when it is already on top instead of
                // stacking a second copy.
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("PRODUCTS_LIST", strArray[1]);
            } else if (screenType.contains("PRODUCTS")) {
                i = new Intent(this, AllProductListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("FROM_FLAG", 0);
            } else if (screenType.contains("PRODUCT") || screenType.contains("REVIEW")) {
                String strArray[] = screenType.split("=");
                i = new Intent(this, ProductDetailsActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                i.putExtra("PRODUCT_ID", strArray[1]);
            } else if (screenType.contains("SPECIAL")) {
                i = new Intent(this, AllProductListActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                i.putExtra("FROM_FLAG", 2);
            } else if (screenType.contains("WISHLIST")) {
                if (preference.getUserid() != null)
                    i = new Intent(this, WishlistActivity.class);
            } else return;

            // A missing "=" part, an unresolvable activity and any other error are caught below
            // and logged to Crashlytics.
            startActivity(i);
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }


    }

    /**
     * Non-cancelable prompt naming the new version: Update goes to the store and Cancel only
     * dismisses. It is skipped once the activity is finishing, since a dialog cannot attach to a
     * window that is going away.
     */
    private void showUpdateDialog(final String version) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("A New Update is Available");
            builder.setMessage("Update " + version + " is available to download. You will get latest update, features and improvements.");
            builder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    gotoPlayStore();
                }
            });
            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            if (!isFinishing()) {
                builder.create().show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    private void gotoPlayStore() {
        // Opens the store app's listing for this package. If nothing handles market: links, the
        // catch retries with the web listing.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it in its own task.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Custom-layout rate prompt. Rate stores the choice, so later "RATE" notifications skip this
     * dialog, and then opens the store. Later only dismisses, so the prompt can appear again.
     */
    private void showRateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_rate, null);
        TextView rateTextView = mView.findViewById(R.id.rate_textview);
        TextView laterTextView = mView.findViewById(R.id.later_textview);
        builder.setView(mView);
        final Dialog dialog = builder.create();
        rateTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                preference.setRatingOpenDialog(true);
                gotoPlayStore();
            }
        });
        laterTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
