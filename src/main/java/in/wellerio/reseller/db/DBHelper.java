/*
 * Creates and upgrades the app's local SQLite database of cart, notification, category and
 * wishlist tables. The CREATE statements are built from the DBConstant names and all use IF NOT
 * EXISTS, so running one against a database that already has the table leaves it alone. SQL
 * failures in either callback are printed and reported to Crashlytics rather than thrown, so the
 * database can still open with some tables absent.
 */
package in.wellerio.reseller.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.crashlytics.android.Crashlytics;

class DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "WellerioReseller";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, passing the
     * stored version as oldVersion.
     */
    private static final int DB_VERSION = 1;

    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    private String notificationTable = "CREATE TABLE IF NOT EXISTS " + DBConstant.T_NOTIFICATION + " ( " + DBConstant.C_NOTIF_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DBConstant.C_NOTIF_TITLE + " TEXT, " + DBConstant.C_NOTIF_MESSAGE + " TEXT, "
            + DBConstant.C_NOTIF_IMAGE + " TEXT, " + DBConstant.C_NOTIF_TYPE + " TEXT, "
            + DBConstant.C_NOTIF_IS_READ + " TEXT, " + DBConstant.C_CURRENT_TIME + " TEXT, "
            + DBConstant.C_NOTIF_SCREEN_TYPE + " TEXT )";

    /**
     * Keyed by an autoincrement rowId, with categoryId unique so the same category cannot be
     * stored twice; every other column, level included, is TEXT.
     */
    private String categoryTable = "CREATE TABLE IF NOT EXISTS " + DBConstant.T_CATEGORY + " ( "
            + DBConstant.C_NOTIF_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DBConstant.C_CATEGORY_ID + " TEXT, "
            + DBConstant.C_CATEGORY_NAME + " TEXT, "
            + DBConstant.C_PARENT_ID + " TEXT, "
            + DBConstant.C_IMAGE + " TEXT, "
            + DBConstant.C_LEVEL + " TEXT, "
            + DBConstant.C_PRODUCT + " TEXT, "
            + "UNIQUE(" + DBConstant.C_CATEGORY_ID + ")"
            + " )";

    private String wishlistTable = "CREATE TABLE IF NOT EXISTS " + DBConstant.T_WISHLIST + " ( "
            + DBConstant.C_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + DBConstant.C_PRODUCT_ID + " TEXT, "
            + "UNIQUE(" + DBConstant.C_PRODUCT_ID + ")"
            + " )";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // All four tables share one try block: if one statement throws, the statements after it
        // are skipped.
        try {
            sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS " + DBConstant.T_CART + " ( " + DBConstant.C_ROW_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    DBConstant.C_CART_ID + " TEXT , " +
                    DBConstant.C_PRODUCT_ID + " TEXT , " +
                    DBConstant.C_QUANTITY + " TEXT , " +
                    DBConstant.C_ITEM_NAME + " TEXT , " +
                    DBConstant.C_DESCRIPTION + " TEXT , " +
                    DBConstant.C_DISCOUNT_PRICE + " TEXT , " +
                    DBConstant.C_ORIGINAL_PRICE + " TEXT , " +
                    DBConstant.C_DISCOUNT + " TEXT , " +
                    DBConstant.C_DELIVERY_CHARGE + " TEXT , " +
                    DBConstant.C_TOTAL_PRICE + " TEXT , " +
                    "UNIQUE(" + DBConstant.C_PRODUCT_ID + ")" +
                    " )");

            sqLiteDatabase.execSQL(notificationTable);
            sqLiteDatabase.execSQL(categoryTable);
            sqLiteDatabase.execSQL(wishlistTable);

        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        try {

            // Safe to repeat on every upgrade because of IF NOT EXISTS; these create the category
            // and wishlist tables only on databases that lack them.
            sqLiteDatabase.execSQL(categoryTable);
            sqLiteDatabase.execSQL(wishlistTable);
            // Upgrading from version 1 drops the notification table and recreates it empty, so any
            // stored notifications are lost.
            if (oldVersion == 1) {
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS 'notificationTable'");
                sqLiteDatabase.execSQL(notificationTable);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
