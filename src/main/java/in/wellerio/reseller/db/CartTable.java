/*
 * Stores cart lines, each holding a cart id, product id and quantity, in the cartTable SQLite
 * table opened through DBHelper. openCartTable must run once before any other method, because the
 * others call isOpen on the database field. After that, each method reopens the database if it has
 * been closed, so the table stays usable after closeCartTable. Rows are returned as Product
 * objects that carry only the cart fields.
 */
package in.wellerio.reseller.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.wellerio.reseller.product_details.Product;

import java.util.ArrayList;

public class CartTable {

  private SQLiteDatabase sqLiteDatabase;
  private DBHelper dbHelper;

  public CartTable(Context context){
    dbHelper = new DBHelper(context);
  }

  public void openCartTable(){
    // Sets the field every other method depends on; calling anything else first throws a
    // NullPointerException on the isOpen check.
    sqLiteDatabase = dbHelper.getWritableDatabase();
  }

  public void insertIntoCart(String cart_id,String product_id,String quantity){
    ContentValues contentValues = new ContentValues();
    contentValues.put("cartId",cart_id);
    contentValues.put("productId",product_id);
    contentValues.put("quantity",quantity);
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    // replace inserts the row, or deletes and reinserts any row that clashes with it on a unique
    // or primary key, so adding the same line again overwrites it rather than failing.
    sqLiteDatabase.replace("cartTable",null,contentValues);
  }

  public ArrayList<Product> getFromCartTable(){
    ArrayList<Product> products = new ArrayList<>();
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    Cursor cursor = sqLiteDatabase.rawQuery("Select * from cartTable",null);
    cursor.moveToFirst();
    // On an empty table the loop is skipped and an empty list is returned, never null.
    if (cursor.getCount() > 0){
      while (!cursor.isAfterLast()){
        Product product = new Product();
        product.setCart_id(cursor.getString(cursor.getColumnIndex("cartId")));
        product.setProduct_id(cursor.getString(cursor.getColumnIndex("productId")));
        product.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
        // The cursor advances before the add, which is harmless because the product was already
        // filled from the current row.
        cursor.moveToNext();
        products.add(product);
      }
    }
    cursor.close();
    return products;
  }

  public void removeFromCartTable(String product_id){
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    sqLiteDatabase.delete("cartTable","productId = ?",new String[]{String.valueOf(product_id)});
  }

  /**
   * With no matching row, the result is a Product whose quantity and cart id were never set; with
   * several matches, only the first is read.
   */
  public Product getQuantityForProduct(String product_id){
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    Cursor cursor = sqLiteDatabase.rawQuery("Select * from cartTable Where productId = ?",new String[]{String.valueOf(product_id)});
    cursor.moveToFirst();
    Product product = new Product();
    if (cursor.getCount() > 0){
      product.setQuantity(cursor.getString(cursor.getColumnIndex("quantity")));
      product.setCart_id(cursor.getString(cursor.getColumnIndex("cartId")));
    }
    cursor.close();
    return product;
  }

  public void updateQuantity(String product_id,int quantity){
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    ContentValues contentValues = new ContentValues();
    // Quantity is stored here as an int, while insertIntoCart stores it as a string.
    contentValues.put("quantity",quantity);
    sqLiteDatabase.update("cartTable",contentValues,"productId = ?",new String[]{String.valueOf(product_id)});
  }

  public void deleteCartTable(){
    if (!sqLiteDatabase.isOpen()){
      openCartTable();
    }
    // A where clause of "1" matches every row, so this empties the table while keeping its schema.
    sqLiteDatabase.delete("cartTable","1",null);
  }

  public void closeCartTable(){
    // Closing only when open makes repeated calls harmless, and the helper is closed too so the
    // next call reopens a fresh connection.
    if (sqLiteDatabase.isOpen()){
      sqLiteDatabase.close();
      dbHelper.close();
    }
  }

}
