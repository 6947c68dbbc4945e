/*
 * Keeps the app's session, login, language, layout, location and store-configuration values as
 * key-value pairs in one private SharedPreferences file. Every setter writes through a single
 * Editor made in the constructor and calls commit at once, so the value is written synchronously
 * before the setter returns. Each getter reads straight from the preferences and supplies its own
 * default when a key is missing. Several AppPreference instances opened in the same process share
 * the same underlying preferences object, so a value set through one is seen through the others.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    /**
     * This is the file name; changing it would leave every stored value behind under the old name.
     */
    private static final String PREF_NAME = "MyPreference";
    /**
     * The key strings are the persisted identifiers. Renaming one makes existing installs lose
     * that value, which then reads as its getter's default.
     */
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String LOGIN_SKIP = "loginSkip";
    private static final String USERID = "userId";
    private static final String NAME = "firstName";
    private static final String MOBILE = "mobile";
    private static final String TOKEN = "token";
    private static final String LASTNAME = "lastName";
    private static final String EMAIL = "email";
    private static final String SELECTED_LANGUAGE = "selectedLanguage";
    private static final String IS_LANGUAGE_SELECTED = "isLanguageSelected";
    private static final String SESSION_ID = "sessionId";
    /**
     * This key is used by setPhpSessionId and getPhpSessionId; no other method uses it.
     */
    private static final String COOKIES = "COOKIES";
    private static final String USERNAME = "username";
    private static final String PASSWORD_TEXT = "password";
    private static final String SOCIAL = "social";
    private static final String TRUECALLER_PAYLOAD = "truecallerPayload";
    private static final String TRUECALLER_SIGNATURE = "truecallerSignature";
    private static final String ALL_PRODUCT_ID = "allProductId";
    private static final String IS_RATING_OPEN = "isRatingOpen";
    private static final String FCM_TOKEN = "fcmToken";
    private static final String DEVICE_ID = "deviceId";
    private static final String LAST_SHOWN_DIALOG = "lastShownDialog";
    private static final String DELIVERY_ADDRESS = "deliveryAddress";
    private static final String PINCODE = "pincode";
    private static final String APP_OPEN_COUNTER = "appOpenCounter";
    private static final String IS_GRID_LAYOUT = "isGridLayout";
    private static final String IS_CHANGE_LAYOUT = "isChangeLayout";

    //Locality Data
    private static final String LOCALITY = "LOCALITY";
    private static final String SUB_LOCALITY = "subLocality";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String STATE = "state";
    private static final String IS_LOCATION_SELECTED = "isLocationSelected";
    private static final String IS_DEFAULT_LOCATION = "isDefaultLocation";


    private static final String IS_DFF_VIDEO_SHOWN = "isDFFVideoShown";
    private static final String GUEST_MOBILE_NO = "guestMobileNo";
    private static final String NOTIFICATION_INFO = "notificationInfo";
    private static final String IMAGE_SIZE = "imageSize";
    private static final String BIG_IMAGE_SIZE = "bigImageSize";
    private static final String CART_SIZE = "cartSize";

    /**
     * The key spelling, capitals included, must stay as it is for stored values to be found. The
     * same holds for CONFIG_CUSTOMER_PRICE.
     */
    private static final String ISCUSTOMFIELD = "isCUstomField";
    private static final String ALL_PRODUCT_LIST = "allProductList";
    private static final String MOBILE_CU = "mobileContactUs";
    private static final String EMAIL_CU = "emailContactUs";
    private static final String ADDRESS_CU = "addressContactUs";
    private static final String CONFIG_CHECKOUT_GUEST = "configCheckoutGuest";
    private static final String CONFIG_CUSTOMER_PRICE = "configCUstomerPrice";
    private static final String CONFIG_TAX = "configTax";

    // Shared Preferences
    private SharedPreferences pref;
    // Editor for Shared preferences
    private SharedPreferences.Editor editor;

    /**
     * PRIVATE_MODE 0 is the value of Context.MODE_PRIVATE, so the file is private to the app. The
     * editor is created once here and reused by every setter.
     */
    public AppPreference(Context context) {
        int PRIVATE_MODE = 0;
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    /**
     * Removes every key, so each getter then returns its default: for example, isFirstTimeLaunch
     * reports true again and getSelectedLanguage returns en. The boolean result of commit is
     * ignored.
     */
    public void clearPreference() {
        editor.clear().commit();
    }

    public void setFirstTimeLaunch(boolean isFirstTime) {
        editor.putBoolean(IS_FIRST_TIME_LAUNCH, isFirstTime);
        editor.commit();
    }

    /**
     * Defaults to true, so a fresh install or a cleared store reports a first launch until
     * setFirstTimeLaunch(false) is committed.
     */
    public boolean isFirstTimeLaunch() {
        return pref.getBoolean(IS_FIRST_TIME_LAUNCH, true);
    }

    public void setLoginSkip(boolean isLoginSkip) {
        editor.putBoolean(LOGIN_SKIP, isLoginSkip);
        editor.commit();
    }

    public boolean getLoginSkip() {
        // Reads false until a skip has been stored.
        return pref.getBoolean(LOGIN_SKIP, false);
    }

    public void setUserId(String userID) {
        editor.putString(USERID, userID).commit();
    }

    /**
     * Returns null when unset, as do the name, email, mobile, token, session id, device id,
     * address, pincode, guest mobile and contact-us getters. Username, password, social, PHP
     * session id, payload, signature and state instead return an empty string, so a missing-value
     * check must match the getter.
     */
    public String getUserid() {
        return pref.getString(USERID, null);
    }

    public void setName(String name) {
        editor.putString(NAME, name).commit();
    }

    public String getName() {
        return pref.getString(NAME, null);
    }

    public void setEmail(String email) {
        editor.putString(EMAIL, email).commit();
    }

    public String getEmail() {
        return pref.getString(EMAIL, null);
    }

    public void setMobile(String mobile) {
        editor.putString(MOBILE, mobile).commit();
    }

    public String getMobile() {
        return pref.getString(MOBILE, null);
    }

    public void setToken(String token) {
        editor.putString(TOKEN, token).commit();
    }

    public String getToken() {
        return pref.getString(TOKEN, null);
    }

    public void setSelectedLanguage(String selectedLanguage) {
        editor.putString(SELECTED_LANGUAGE, selectedLanguage).commit();
    }

    public String getSelectedLanguage() {
        // Falls back to en until a language is stored. getIsLanguageSelected is kept separately
        // because the default alone can't show whether the user chose one.
        return pref.getString(SELECTED_LANGUAGE, "en");
    }

    public void setIsLanguageSelected(boolean isLanguageSelected) {
        editor.putBoolean(IS_LANGUAGE_SELECTED, isLanguageSelected).commit();
    }

    public boolean getIsLanguageSelected() {
        return pref.getBoolean(IS_LANGUAGE_SELECTED, false);
    }


    /**
     * The size is stored as free text and returned unchanged, with no format check. Both image
     * size getters default to 300x300 when nothing is stored.
     */
    public void setSetImageSize(String size) {
        editor.putString(IMAGE_SIZE, size);
        editor.commit();
    }

    public String getImageSize() {
        return pref.getString(IMAGE_SIZE, "300x300");
    }

    public void setSetBigImageSize(String size) {
        editor.putString(BIG_IMAGE_SIZE, size);
        editor.commit();
    }

    public String getBigImageSize() {
        return pref.getString(BIG_IMAGE_SIZE, "300x300");
    }

    /**
     * Only stores the number it is given and never increments it, so it reads 0 until something is
     * written.
     */
    public void setSetCartSize(int size) {
        editor.putInt(CART_SIZE, size);
        editor.commit();
    }

    public int getCartSize() {
        return pref.getInt(CART_SIZE, 0);
    }

    public void setSessionId(String size) {
        editor.putString(SESSION_ID, size);
        editor.commit();
    }

    public String getSessionId() {
        return pref.getString(SESSION_ID, null);
    }

    /**
     * Stored under the COOKIES key, and returns an empty string rather than null when unset.
     */
    public void setPhpSessionId(String size) {
        editor.putString(COOKIES, size);
        editor.commit();
    }

    public String getPhpSessionId() {
        return pref.getString(COOKIES, "");
    }

    public void setUsername(String size) {
        editor.putString(USERNAME, size);
        editor.commit();
    }

    public String getUsername() {
        return pref.getString(USERNAME, "");
    }

    public void setPassword(String size) {
        editor.putString(PASSWORD_TEXT, size);
        editor.commit();
    }

    public String getPassword() {
        return pref.getString(PASSWORD_TEXT, "");
    }

    public void setTruecallerPayload(String payload) {
        editor.putString(TRUECALLER_PAYLOAD, payload);
        editor.commit();
    }

    public String getTruecallerPayload() {
        return pref.getString(TRUECALLER_PAYLOAD, "");
    }

    public void setTruecallerSignature(String signature) {
        editor.putString(TRUECALLER_SIGNATURE, signature);
        editor.commit();
    }

    public String getTruecallerSignature() {
        return pref.getString(TRUECALLER_SIGNATURE, "");
    }

    public void setSocial(String social) {
        editor.putString(SOCIAL, social);
        editor.commit();
    }

    public String getSocial() {
        return pref.getString(SOCIAL, "");
    }

    public void setAllProductId(String social) {
        editor.putString(ALL_PRODUCT_ID, social);
        editor.commit();
    }

    public String getAllProductId() {
        // Defaults to the literal string all when no product id has been stored.
        return pref.getString(ALL_PRODUCT_ID, "all");
    }

    public void setRatingOpenDialog(boolean ratingOpenDialog) {
        editor.putBoolean(IS_RATING_OPEN, ratingOpenDialog);
        editor.commit();
    }

    public boolean getRatingOpenDialog() {
        return pref.getBoolean(IS_RATING_OPEN, false);
    }

    public void setFCMToken(String fcmToken) {
        editor.putString(FCM_TOKEN, fcmToken);
        editor.commit();
    }

    public String getFCMToken() {
        return pref.getString(FCM_TOKEN, null);
    }

    public void setDeviceId(String deviceId) {
        editor.putString(DEVICE_ID, deviceId);
        editor.commit();
    }

    public String getDeviceId() {
        return pref.getString(DEVICE_ID, null);
    }

    /**
     * The value is kept as a long and reads 0 when it has never been set.
     */
    public void setLastShownDialogTime(long lastShownDialog) {
        editor.putLong(LAST_SHOWN_DIALOG, lastShownDialog);
        editor.commit();
    }

    public long getLastShownDialogTime() {
        return pref.getLong(LAST_SHOWN_DIALOG, 0L);
    }

    public void setIsDefaultLocation(boolean isDefaultLocation) {
        editor.putBoolean(IS_DEFAULT_LOCATION, isDefaultLocation);
        editor.commit();
    }

    public boolean getIsDefaultLocation() {
        // Reports true until a false value has been committed with setIsDefaultLocation.
        return pref.getBoolean(IS_DEFAULT_LOCATION, true);
    }

    public void setDeliveryAddress(String location) {
        editor.putString(DELIVERY_ADDRESS, location);
        editor.commit();
    }

    public String getDeliveryAddress() {
        return pref.getString(DELIVERY_ADDRESS, null);
    }

    public void setPincode(String pincode) {
        editor.putString(PINCODE, pincode);
        editor.commit();
    }

    public String getPincode() {
        return pref.getString(PINCODE, null);
    }

    /**
     * Only stores what the caller passes; any counting happens in the caller, which must read, add
     * and write back.
     */
    public void setAppOpenCounter(int count) {
        editor.putInt(APP_OPEN_COUNTER, count);
        editor.commit();
    }

    public int getAppOpenCounter() {
        return pref.getInt(APP_OPEN_COUNTER, 0);
    }

    public void setLocality(String locality) {
        editor.putString(LOCALITY, locality);
        editor.commit();
    }

    public String getLocality() {
        // Like the sub-locality, latitude and longitude getters, this returns a fixed built-in
        // value when no location has been saved, so it never returns null for an unset key.
        // getIsLocationSelected is a separate flag that defaults to false.
        return pref.getString(LOCALITY, "Pune");
    }

    public void setSubLocality(String subLocality) {
        editor.putString(SUB_LOCALITY, subLocality);
        editor.commit();
    }

    public String getSubLocality() {
        return pref.getString(SUB_LOCALITY, "Wakad");
    }

    /**
     * Coordinates are stored as strings, so callers must parse them, for example with
     * Double.parseDouble(getLatitude()).
     */
    public void setLatitude(String latitude) {
        editor.putString(LATITUDE, latitude);
        editor.commit();
    }

    public String getLatitude() {
        return pref.getString(LATITUDE, "18.599531799999998");
    }

    public void setLongitude(String longitude) {
        editor.putString(LONGITUDE, longitude);
        editor.commit();
    }

    public String getLongitude() {
        return pref.getString(LONGITUDE, "73.7753187");
    }

    public void setState(String state) {
        editor.putString(STATE, state);
        editor.commit();
    }

    public String getState() {
        // Unlike the other location fields, state has no built-in default and reads as an empty
        // string.
        return pref.getString(STATE, "");
    }

    public void setIsLocationSelected(boolean isLocationSelected) {
        editor.putBoolean(IS_LOCATION_SELECTED, isLocationSelected);
        editor.commit();
    }

    public boolean getIsLocationSelected() {
        return pref.getBoolean(IS_LOCATION_SELECTED, false);
    }

    public void setIsDffVideoShown(boolean isDFFVideoShown) {
        editor.putBoolean(IS_DFF_VIDEO_SHOWN, isDFFVideoShown);
        editor.commit();
    }

    public boolean getIsDffVideoShown() {
        // Reads false until the flag has been written as true.
        return pref.getBoolean(IS_DFF_VIDEO_SHOWN, false);
    }

    public void setGuestMobile(String guestMobile) {
        editor.putString(GUEST_MOBILE_NO, guestMobile);
        editor.commit();
    }

    public String getGuestMobile() {
        return pref.getString(GUEST_MOBILE_NO, null);
    }

    public void setNotificationInfo(boolean notificationInfo) {
        editor.putBoolean(NOTIFICATION_INFO, notificationInfo);
        editor.commit();
    }

    public boolean getNotificationInfo() {
        return pref.getBoolean(NOTIFICATION_INFO, false);
    }

    public void setCustomField(boolean customField) {
        editor.putBoolean(ISCUSTOMFIELD, customField);
        editor.commit();
    }

    public boolean isCustomFiled() {
        // Reads the flag that setCustomField writes, and is false when unset.
        return pref.getBoolean(ISCUSTOMFIELD, false);
    }

    public void setIsGridLayout(boolean isGridLayout) {
        editor.putBoolean(IS_GRID_LAYOUT, isGridLayout);
        editor.commit();
    }

    public boolean isGridLayout() {
        // Both layout flags read false until set.
        return pref.getBoolean(IS_GRID_LAYOUT, false);
    }

    public void setIsChangeLayout(boolean isChangeLayout) {
        editor.putBoolean(IS_CHANGE_LAYOUT, isChangeLayout);
        editor.commit();
    }

    public boolean isChangeLayout() {
        return pref.getBoolean(IS_CHANGE_LAYOUT, false);
    }

    public void setMobileCU(String mobileCU) {
        editor.putString(MOBILE_CU, mobileCU).commit();
    }

    public String getMobileCU() {
        return pref.getString(MOBILE_CU, null);
    }

    public void setEmailCU(String emailCU) {
        editor.putString(EMAIL_CU, emailCU).commit();
    }

    public String getEmailCU() {
        return pref.getString(EMAIL_CU, null);
    }

    public void setAddressCU(String address) {
        editor.putString(ADDRESS_CU, address).commit();
    }

    public String getAddressCU() {
        return pref.getString(ADDRESS_CU, null);
    }

    public void setConfigCheckoutGuest(boolean isConfigCheckoutGuest) {
        editor.putBoolean(CONFIG_CHECKOUT_GUEST, isConfigCheckoutGuest);
        editor.commit();
    }

    public boolean isConfigCheckoutGuest() {
        // The three store-configuration flags default to true, so guest checkout, customer price
        // and tax all read as enabled until a false value is committed.
        return pref.getBoolean(CONFIG_CHECKOUT_GUEST, true);
    }

    public void setConfigCustomerPrice(boolean isConfigCustomerPrice) {
        editor.putBoolean(CONFIG_CUSTOMER_PRICE, isConfigCustomerPrice);
        editor.commit();
    }

    public boolean isConfigCustomerPrice() {
        return pref.getBoolean(CONFIG_CUSTOMER_PRICE, true);
    }

    public void setConfigTax(boolean isConfigTax) {
        editor.putBoolean(CONFIG_TAX, isConfigTax);
        editor.commit();
    }

    public boolean isConfigTax() {
        return pref.getBoolean(CONFIG_TAX, true);
    }
}
