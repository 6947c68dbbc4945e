/*
 * Shows the user's profile screen. When a user id is stored, it shows a header with name, mobile
 * and email; when not, it shows sign-in and sign-up buttons. Below is a list of menu rows whose
 * contents depend on the same check. onResume rebuilds the list and, when online and signed in,
 * asks ProfileManager for the profile; the reply arrives through onSuccess, onFailed or onTimeout,
 * which fill the header and close the shared progress dialog. Row taps reach profileItemClick by
 * position and open other screens, the store page, a password bottom sheet, a view-style dialog or
 * a language request whose reply comes back through the ChangeLanguageListener methods.
 */
package in.wellerio.reseller.profile;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import in.wellerio.reseller.ApplicationManager;
import in.wellerio.reseller.BaseActivity;
import in.wellerio.reseller.InternetActivity;
import in.wellerio.reseller.R;
import in.wellerio.reseller.about.AboutUsActivity;
import in.wellerio.reseller.about.WebViewActivity;
import in.wellerio.reseller.change_language.ChangeLanguageListener;
import in.wellerio.reseller.change_language.LanguageManager;
import in.wellerio.reseller.change_language.LanguageProfileRecyclerAdapter;
import in.wellerio.reseller.contactus.ContactUsActivity;
import in.wellerio.reseller.delivery_address.DeliveryAddressActivity;
import in.wellerio.reseller.network_manager.NetworkManager;
import in.wellerio.reseller.order_history.OrderHistoryActivity;
import in.wellerio.reseller.refer_and_earn.ReferAndEarnActivity;
import in.wellerio.reseller.reward_points.RewardPointActivity;
import in.wellerio.reseller.utility.AppPreference;
import in.wellerio.reseller.utility.SimpleDividerItemDecoration;
import in.wellerio.reseller.utility.Utils;
import in.wellerio.reseller.wallet.WalletActivity;
import in.wellerio.reseller.wishlist.WishlistActivity;

import java.util.ArrayList;
import java.util.Locale;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Listens for both ProfileManager and LanguageManager replies, and acts as the Communicator the
 * password sheet calls to close itself; all reply paths share one progressDialog.
 */
public class ProfileActivity extends BaseActivity implements ProfileListener, ChangeLanguageListener, ChangePasswordBottomSheetDialog.Communicator {

    /**
     * Holds the stored user id, profile fields, language and layout choices; a null user id is
     * what each branch here treats as signed out.
     */
    private AppPreference preference;

    @BindView(R.id.name_textview)
    TextView nameTextView;

    @BindView(R.id.verify_textview)
    TextView verifyTextView;

    @BindView(R.id.mobile_textview)
    TextView mobileTextView;

    @BindView(R.id.email_textview)
    TextView emailTextView;

    @BindView(R.id.edit_textview)
    TextView editTextView;

    @BindView(R.id.d_textview)
    TextView dTextView;

    @BindView(R.id.farmfresh_textview)
    TextView farmFreshTextView;

    @BindView(R.id.profile_imageview)
    ImageView profileImageView;

    @BindView(R.id.profile_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.profile_main_linearLayout)
    LinearLayout profileMainLinearLayout;

    @BindView(R.id.profile_relativeLayout)
    RelativeLayout profileRelativeLayout;

    @BindView(R.id.sign_in_up_linearLayout)
    LinearLayout signInUpLinearLayout;

    @BindView(R.id.profile_sub_cardview)
    CardView profileSubCardView;

    /**
     * One dialog shared by the profile and language requests; it is shown before each request and
     * dismissed by whichever reply callback runs.
     */
    private ProgressDialog progressDialog;

    /**
     * Typeface fetched once in onCreate and reused later for the language dialog's select label.
     */
    private Typeface typeface;

    /**
     * The change-password sheet, either created on a row tap or recovered by tag in onCreate, so
     * closeBottomView can dismiss it.
     */
    private ChangePasswordBottomSheetDialog customBottomSheetDailog;

    /**
     * Wrapping the base context with Calligraphy lets its font settings apply to views inflated by
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A password sheet the system recreated is the one closeBottomView dismisses.
        customBottomSheetDailog = (ChangePasswordBottomSheetDialog) getSupportFragmentManager().findFragmentByTag("TAG");

        setContentView(R.layout.activity_profile);

        // Binding must follow setContentView, since ButterKnife looks up the annotated ids in the
        // inflated layout; every bound view field is null before this.
        ButterKnife.bind(this);

        preference = new AppPreference(this);

        typeface = ApplicationManager.getInstance().getTypeface();

        dTextView.setTypeface(typeface, Typeface.BOLD);
        farmFreshTextView.setTypeface(typeface, Typeface.BOLD);

        // Made non-cancelable so the user cannot close it before a reply callback does.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.loading));

        nameTextView.setTypeface(typeface, Typeface.BOLD);
        mobileTextView.setTypeface(typeface, Typeface.BOLD);
        emailTextView.setTypeface(typeface, Typeface.BOLD);
        verifyTextView.setTypeface(typeface, Typeface.BOLD);
        editTextView.setTypeface(typeface, Typeface.BOLD);
    }

    /**
     * Rebuilds the menu rows and toggles the header versus the sign-in section from the stored
     * user id. Signed in gives 15 rows with logout last; signed out gives 8 rows, the same as
     * signed-in rows 6 to 13. This order is the contract profileItemClick relies on: inserting or
     * moving a row shifts every later position.
     */
    private void updateProfileList() {

        ArrayList<ProfileItem> arrayList = new ArrayList<>();

        if(preference.getUserid()!=null) {

            profileRelativeLayout.setVisibility(View.VISIBLE);
            profileSubCardView.setVisibility(View.VISIBLE);
            signInUpLinearLayout.setVisibility(View.GONE);

            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_shopping_basket_black_24dp), getString(R.string.my_orders)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_account_balance_wallet_black_24dp), getString(R.string.wallet)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_card_giftcard_black_24dp), getString(R.string.reward_points)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_favorite_black_24dp), getString(R.string.my_wishlist)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_delivery_location), getString(R.string.my_delivery_address)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_change_password), getString(R.string.change_password)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_refer_and_earn), getString(R.string.refer_and_earn)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_star_black_24dp), getString(R.string.rate_app)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_people_black_24dp), getString(R.string.about_us)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_support), getString(R.string.contact_us)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_change_language), getString(R.string.change_language)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_view_style), getString(R.string.change_view_style)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_feedback_black_24dp), getString(R.string.feedback)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_local_library_black_24dp), getString(R.string.blog)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_logout), getString(R.string.logout)));

            // Loads a fixed icon into the avatar slot; fit and centerCrop size it to the
            // ImageView's bounds.
            Picasso.get().load("http://shop.example/v8/image/icon/profile.png").fit().centerCrop().into(profileImageView);
        }else {

            // Asks the system to rebuild the options menu for the signed-out state.
            invalidateOptionsMenu();

            signInUpLinearLayout.setVisibility(View.VISIBLE);
            profileSubCardView.setVisibility(View.GONE);
            profileRelativeLayout.setVisibility(View.GONE);

            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_refer_and_earn), getString(R.string.refer_and_earn)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_star_black_24dp), getString(R.string.rate_app)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_people_black_24dp), getString(R.string.about_us)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_support), getString(R.string.contact_us)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_change_language), getString(R.string.change_language)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_view_style), getString(R.string.change_view_style)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_feedback_black_24dp), getString(R.string.feedback)));
            arrayList.add(new ProfileItem(getResources().getDrawable(R.drawable.ic_local_library_black_24dp), getString(R.string.blog)));
        }

        // A fresh layout manager and adapter are installed over the new list each call, since
        // onResume calls this every time the screen returns.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        ProfileAdapter adapter = new ProfileAdapter(this, arrayList);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Dispatches a row tap by its position in the list built by updateProfileList, so the two must
     * change together. Signed-out positions equal the signed-in ones minus 6: a signed-out tap at
     * 0 opens refer and earn, which is position 6 when signed in. Positions not listed do nothing.
     */
    public void profileItemClick(int position) {
        if(preference.getUserid()!=null) {
            if(position==0){
                startActivity(new Intent(ProfileActivity.this, OrderHistoryActivity.class));
            }else if(position==1){
                startActivity(new Intent(ProfileActivity.this, WalletActivity.class));
            }else if(position==2){
                startActivity(new Intent(ProfileActivity.this, RewardPointActivity.class));
            }else if(position==3){
                startActivity(new Intent(ProfileActivity.this, WishlistActivity.class));
            }else if(position==4){
                Intent intent=new Intent(ProfileActivity.this,DeliveryAddressActivity.class);
                // Passes FROM_FLAG 0, the same extra key onNewIntent here reads, where only 3
                // triggers an action.
                intent.putExtra("FROM_FLAG",0);
                startActivity(intent);
            }else if(position==5){
                // A new sheet is created on each tap and stored in the field, replacing any
                // earlier reference, so closeBottomView dismisses the latest one; the tag matches
                // the lookup in onCreate.
                customBottomSheetDailog = new ChangePasswordBottomSheetDialog(this);
                customBottomSheetDailog.show(getSupportFragmentManager(), "TAG");
            }else if(position==6){
                startReferAndEarnActivity(true);
            }else if(position==7){
                showRateDialog();
            }else if(position==8){
                startAboutUsActivity();
            }else if(position==9){
                startContactUsActivity();
            }else if(position==10){
                showChangeLanguageDialog();
            }else if(position==11){
                showChangeViewStyleDialog();
            }else if(position==12){
                startFeedBackActivity();
            }else if(position==13){
                startWebView("http://shop.example/v8/tmblog-article");
            }else if(position==14){

                // Logout asks for confirmation first; only the positive button calls logout, and
                // the negative button's null listener just closes the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.log_out);
                builder.setMessage(R.string.log_out_message);
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        logout();
                    }
                });

                builder.setNegativeButton(R.string.no,null);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        }else{
            if (position == 0){
                startReferAndEarnActivity(false);
            }else if (position == 1){
                showRateDialog();
            }else if (position == 2){
                startAboutUsActivity();
            }else if (position == 3){
                startContactUsActivity();
            }else if (position == 4){
                showChangeLanguageDialog();
            }else if (position == 5){
                showChangeViewStyleDialog();
            }else if (position == 6){
                startFeedBackActivity();
            }else if (position == 7){
                startWebView("http://shop.example/v8/tmblog-article");
            }
        }
    }

    /**
     * Opens the in-app web view with the address under the URL extra.
     */
    private void startWebView(String url){

        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("URL", url);
        startActivity(intent);
    }

    /**
     * Signed-in callers go straight to refer and earn; signed-out callers go to login with 3, the
     * value onNewIntent checks before opening refer and earn with isLogin true.
     */
    private void startReferAndEarnActivity(boolean isLogin){
        if(isLogin)
        startActivity(new Intent(this, ReferAndEarnActivity.class));
        else
        startLoginActivity(false,3);
    }

    private void startAboutUsActivity() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    private void startContactUsActivity(){
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    /**
     * Opens a fixed feedback link in whatever app handles ACTION_VIEW for it.
     */
    private void startFeedBackActivity(){

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://bit.ly/shopfb"));
        startActivity(intent);
    }

    private void showRateDialog(){

        // The market scheme targets a store app by this app's own package name.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack, and NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as its own task rather than on top of this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    /**
     * Starts an asynchronous language list request; the picker itself is built in
     * onSuccessChangeLanguage once LanguageManager replies to the registered listener.
     */
    private void showChangeLanguageDialog(){

        progressDialog.show();
        LanguageManager.getInstance().registerChangeLanguageListener(this);
        LanguageManager.getInstance().sendChangeLanguageRequest();
    }

    /**
     * Lets the user pick a list or grid layout. Each tile tap writes isGridLayout at once and
     * swaps the highlight, so the choice is stored even before closing.
     */
    private void showChangeViewStyleDialog(){

        AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_change_layout, null);
        alterDialog.setView(view);
        final ImageView listImageview=(ImageView)view.findViewById(R.id.list_imageview);
        final ImageView gridImageview=(ImageView)view.findViewById(R.id.grid_imageview);
        final ImageButton closeButton=(ImageButton)view.findViewById(R.id.close_button);

        final AlertDialog alertDialog=alterDialog.create();

        // Highlights the tile matching the stored choice: backgrd marks the selected one,
        // transparent the other.
        if(preference.isGridLayout()){
            listImageview.setBackgroundColor(getResources().getColor(R.color.transparent));
            gridImageview.setBackgroundColor(getResources().getColor(R.color.backgrd));
        }else{
            listImageview.setBackgroundColor(getResources().getColor(R.color.backgrd));
            gridImageview.setBackgroundColor(getResources().getColor(R.color.transparent));
        }

        listImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preference.setIsGridLayout(false);

                listImageview.setBackgroundColor(getResources().getColor(R.color.backgrd));
                gridImageview.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        });

        gridImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                preference.setIsGridLayout(true);

                listImageview.setBackgroundColor(getResources().getColor(R.color.transparent));
                gridImageview.setBackgroundColor(getResources().getColor(R.color.backgrd));
            }
        });

        // Close is the only way out because the dialog is non-cancelable; it also raises the
        // change-layout flag in preference, whether or not the style actually changed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
                preference.setIsChangeLayout(true);
            }
        });

        // The animation style is set on the window before show so the enter animation uses
        // DialogTheme.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Runs on every return to the screen. Offline, it opens InternetActivity but still rebuilds
     * the list. Online and signed in, it shows the progress dialog and requests the profile,
     * registering this activity as listener each time. The list is rebuilt at once, so the header
     * text fills in later when onSuccess arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();

        showCartCount();

        Utils.hideKeyboard(this);
        // Marks the profile entry in the inherited radioGroup as checked whenever the screen comes
        // back.
        radioGroup.check(R.id.btnProfile);

        if (!NetworkManager.isConnected(this)){
            startActivity(new Intent(this, InternetActivity.class));
        }else{

            if (preference.getUserid() != null) {
                progressDialog.show();

                ProfileManager.getInstance().registerProfileListener(this);
                ProfileManager.getInstance().sendProfileRequest();
            }
        }

        updateProfileList();
    }

    /**
     * Handles an intent delivered to this existing instance. Only FROM_FLAG 3, the value the
     * signed-out refer-and-earn row passes to startLoginActivity, opens refer and earn; a missing
     * extra defaults to 0 and does nothing.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int resumeFrom = intent.getIntExtra("FROM_FLAG", 0);

        if (resumeFrom == 3)
        startReferAndEarnActivity(true);
    }


    /**
     * Handles taps on the sign-in, sign-up, back and edit views. Sign-in passes 2 rather than 3 to
     * startLoginActivity, a value onNewIntent here does not act on.
     */
    @OnClick({R.id.sign_in_button, R.id.sign_up_button, R.id.back_imageview, R.id.edit_textview})
    public void onClick(View view) {
        if (view.getId() == R.id.sign_in_button) {
            startLoginActivity(false,2);

        } else if (view.getId() == R.id.sign_up_button) {
            startSignUpActivity();

        } else if(view.getId() == R.id.back_imageview){
            onBackPressed();

        }else if (view.getId() == R.id.edit_textview){

            // Edit proceeds only once a profile reply has filled data; the current fields go to
            // UpdateProfileActivity as six extras.
            if (ProfileManager.getInstance().getResponsePojo().getData() != null) {
                Intent intent = new Intent(this, UpdateProfileActivity.class);
                intent.putExtra("FIRST_NAME", ProfileManager.getInstance().getResponsePojo().getData().getFirstname());
                intent.putExtra("LAST_NAME", ProfileManager.getInstance().getResponsePojo().getData().getLastname());
                intent.putExtra("EMAIL", ProfileManager.getInstance().getResponsePojo().getData().getEmail());
                intent.putExtra("MOBILE", ProfileManager.getInstance().getResponsePojo().getData().getTelephone());
                intent.putExtra("NEWSLETTER", ProfileManager.getInstance().getResponsePojo().getData().getNewsletter());
                intent.putExtra("CUSTOM_FIELD", ProfileManager.getInstance().getResponsePojo().getData().getCustom_field());
                startActivity(intent);
            }
        }
    }

    /**
     * Switches the app's resources to the given language code, saves it, then restarts this
     * screen. CLEAR_TASK with NEW_TASK drops the existing back stack so no screen inflated under
     * the old locale remains, and finish ends this instance.
     */
    private void setLocale(String lang) {

        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        preference.setSelectedLanguage(lang);

        Intent refresh = new Intent(this, ProfileActivity.class);
        refresh.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(refresh);
        finish();

    }

    /**
     * Fills the header from ProfileManager's stored reply and copies name, mobile and email into
     * preference. The name is shown upper-cased but saved as given: first abc, last xyz shows ABC
     * XYZ and is saved as abc xyz.
     */
    @Override
    public void onSuccess() {
        progressDialog.dismiss();

        nameTextView.setText(ProfileManager.getInstance().getResponsePojo().getData().getFirstname().toUpperCase() + " " +ProfileManager.getInstance().getResponsePojo().getData().getLastname().toUpperCase());
        preference.setName(ProfileManager.getInstance().getResponsePojo().getData().getFirstname() + " " + ProfileManager.getInstance().getResponsePojo().getData().getLastname());
        preference.setMobile(ProfileManager.getInstance().getResponsePojo().getData().getTelephone());
        preference.setEmail(ProfileManager.getInstance().getResponsePojo().getData().getEmail());

        // Email is optional: a null or empty value hides the row instead of showing a blank line.
        if(ProfileManager.getInstance().getResponsePojo().getData().getEmail()!=null && !ProfileManager.getInstance().getResponsePojo().getData().getEmail().isEmpty()){
            emailTextView.setVisibility(View.VISIBLE);
            emailTextView.setText(ProfileManager.getInstance().getResponsePojo().getData().getEmail());
        }else {
            emailTextView.setVisibility(View.GONE);
        }
        mobileTextView.setText(ProfileManager.getInstance().getResponsePojo().getData().getTelephone());
    }

    /**
     * Shows ProfileManager's stored error message; the header keeps whatever it showed before.
     */
    @Override
    public void onFailed() {
        progressDialog.dismiss();

        Toast.makeText(this, ProfileManager.getInstance().getResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * A timeout is treated as lost connectivity: after the toast, it sends the user to
     * InternetActivity.
     */
    @Override
    public void onTimeout(String message) {
        progressDialog.dismiss();

        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        startActivity(new Intent(ProfileActivity.this, InternetActivity.class));
    }

    /**
     * Called by the password sheet. Hides the keyboard first, then dismisses the sheet held in the
     * field.
     */
    @Override
    public void closeBottomView() {
        Utils.hideKeyboard(this);
        customBottomSheetDailog.dismiss();
    }

    /**
     * Builds the language picker only when the reply lists at least one language; an empty list
     * just closes the progress dialog and shows nothing.
     */
    @Override
    public void onSuccessChangeLanguage() {
        progressDialog.dismiss();

        if (LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages().size() > 0) {
            AlertDialog.Builder alterDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_language, null);
            alterDialog.setView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.language_recycleview);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            LanguageProfileRecyclerAdapter languageRecyclerAdapter = new LanguageProfileRecyclerAdapter(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getData().getLanguages());
            recyclerView.setAdapter(languageRecyclerAdapter);

            TextView selectTextview = (TextView)view.findViewById(R.id.select_textview);
            selectTextview.setTypeface(typeface, Typeface.BOLD);
            TextView cancelTextview = (TextView)view.findViewById(R.id.cancel_textview);

            final AlertDialog alertDialog = alterDialog.create();

            // Select applies whatever language preference holds at tap time and restarts the
            // screen through setLocale(lang); the dialog is dismissed afterwards.
            selectTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String lang = preference.getSelectedLanguage();
                    setLocale();
                    setLocale(lang);
                    alertDialog.dismiss();
                }
            });

            // Cancel closes the picker without touching the locale.
            cancelTextview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.show();
        }
    }

    /**
     * Shows LanguageManager's stored error message after closing the progress dialog.
     */
    @Override
    public void onFailedChangeLanguage() {
        progressDialog.dismiss();
        Toast.makeText(this, LanguageManager.getInstance().getChangeLanguageResponsePojo().getErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Only reports the message; unlike onTimeout, it does not open InternetActivity.
     */
    @Override
    public void onTimeoutChangeLanguage(String message) {
        progressDialog.dismiss();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
