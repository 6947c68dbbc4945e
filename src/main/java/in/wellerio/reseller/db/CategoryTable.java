/*
 * Stores product categories in the categoryTable SQLite table opened through DBHelper and reads
 * them back as Category objects. openCategoryTable must run before insert or read, since neither
 * reopens the database. Each operation catches any exception, prints it and sends it to
 * Crashlytics instead of passing it to the caller.
 */
package in.wellerio.reseller.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.product_list.Category;

import java.util.ArrayList;

public class CategoryTable {

  private SQLiteDatabase sqLiteDatabase;
  private DBHelper dbHelper;

  public CategoryTable(Context context){
    dbHelper = new DBHelper(context);
  }

  public void openCategoryTable(){
    // Precondition for the other methods: they use this field directly and never reopen a closed
    // database.
    sqLiteDatabase = dbHelper.getWritableDatabase();
  }

  public void insertIntoCategoryTable(String category_id,String category_name,String parent_id,String image,String level,String products){
    try {
      ContentValues contentValues = new ContentValues();
      contentValues.put("categoryId", category_id);
      contentValues.put("categoryName", category_name);
      contentValues.put("parentId", parent_id);
      contentValues.put("image", image);
      contentValues.put("level", level);
      contentValues.put("product", products);

      // A category that clashes on a key of the table replaces the stored row, so inserting a
      // refreshed list updates entries rather than duplicating them.
      sqLiteDatabase.replace("categoryTable", null, contentValues);
    }catch (Exception e){
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

  /**
   * Returns an empty list if the table is empty or the query fails, and a partial list if a row
   * fails part way through.
   */
  public ArrayList<Category> getCategory(){
    ArrayList<Category> categories = new ArrayList<>();
    try {
      Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM categoryTable", null);
      cursor.moveToFirst();
      if (cursor.getCount() > 0) {
        while (!cursor.isAfterLast()) {
          Category category = new Category();
          category.setCategoryId(cursor.getString(cursor.getColumnIndex("categoryId")));
          category.setCategoryName(cursor.getString(cursor.getColumnIndex("categoryName")));
          category.setImage(cursor.getString(cursor.getColumnIndex("image")));
          category.setLevel(cursor.getString(cursor.getColumnIndex("level")));
          category.setParentId(cursor.getString(cursor.getColumnIndex("parentId")));
          category.setProducts(cursor.getString(cursor.getColumnIndex("product")));
          categories.add(category);
          cursor.moveToNext();
        }
      }
      cursor.close();
    }catch (Exception e){
      e.printStackTrace();
      Crashlytics.logException(e);
    }
    return categories;
  }

  public void closeCategoryTable(){
    try {
      // The connection and helper are closed together; a failure is only logged, so calling this
      // before opening does not crash.
      sqLiteDatabase.close();
      dbHelper.close();
    }catch (Exception e){
      e.printStackTrace();
      Crashlytics.logException(e);
    }
  }

}
