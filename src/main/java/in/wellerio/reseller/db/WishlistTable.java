package in.wellerio.reseller.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.wellerio.reseller.product_details.Product;

import java.util.ArrayList;

/**
 * Class to handle operations in DBHelper class wishlistTable.
 */

public class WishlistTable {
    /**
     * Null until openWishlistTable runs. Every other method calls isOpen on it, so the table must
     * be opened once before any use.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DBHelper dbHelper;


    /**
     * Initialize DbHelper object to perform any operations in wishlistTable table.
     *
     * @param context The context
     */
    public WishlistTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    /**
     * open wishlist table by getting writable database
     */
    public void openWishlistTable() {
        // After closeWishlistTable, this goes back through the helper, which hands out a fresh
        // writable connection.
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * insert data into wishlist table
     *
     * @param product_id The product id to insert
     */
    public void insertIntoWishlist(String product_id) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("productId", product_id);
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        // Replace rather than insert: if the id collides with a uniqueness constraint, the
        // existing row is swapped out instead of the call failing.
        sqLiteDatabase.replace("wishlistTable", null, contentValues);
    }

    /**
     * get all added wishlist products
     *
     * @return arrayList of products that are added into wishlist
     */
    public ArrayList<Product> getFromWishlistTable() {
        ArrayList<Product> products = new ArrayList<>();
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from wishlistTable", null);
        cursor.moveToFirst();
        // An empty table leaves the list empty. Every row read is marked as wishlisted with
        // "true".
        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                Product product = new Product();
                product.setProduct_id(cursor.getString(cursor.getColumnIndex("productId")));
                product.setWishlist("true");
                cursor.moveToNext();
                products.add(product);
            }
        }
        cursor.close();
        return products;
    }

    /**
     * Removes products from wishlist table on the basis of product id
     *
     * @param product_id The product id to remove
     */
    public void removeFromWishlistTable(String product_id) {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        sqLiteDatabase.delete("wishlistTable", "productId = ?", new String[]{String.valueOf(product_id)});

    }


    /**
     * get the product from wishlist table on the basis of product id
     *
     * @param product_id The product id to get the product
     * @return product on the basis of given product_id passed as parameter
     */
    public Product getProduct(String product_id) {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from wishlistTable Where productId = ?",
                new String[]{String.valueOf(product_id)});
        cursor.moveToFirst();
        // A missing id still returns a new Product, never null, so callers must check its product
        // id.
        Product product = new Product();
        if (cursor.getCount() > 0) {
            product.setProduct_id(cursor.getString(cursor.getColumnIndex("productId")));
            product.setWishlist("true");
        }
        cursor.close();
        return product;
    }

    /**
     * check whether product id is inserted in wishlist table or not
     *
     * @param product_id The product id to check
     * @return true if product_id exists otherwise false
     */
    public boolean isExist(String product_id) {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        Cursor cursor = sqLiteDatabase.rawQuery("Select productId  from wishlistTable Where productId = ?",
                new String[]{String.valueOf(product_id)});
        cursor.moveToFirst();
        new Product();
        // Any matching row counts, and duplicate rows do not change the result.
        if (cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            cursor.close();
            return false;
        }
    }

    /**
     * delete all products from wishlist
     */
    public void deleteWishlistTable() {
        if (!sqLiteDatabase.isOpen()) {
            openWishlistTable();
        }
        // The where clause "1" matches every row, so all rows are removed and the table itself is
        // kept.
        sqLiteDatabase.delete("wishlistTable", "1", null);
    }


    /**
     * close wishlist table
     */
    public void closeWishlistTable() {
        // Closes the connection and the helper together. Later calls reopen them through their
        // isOpen checks.
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }
}
