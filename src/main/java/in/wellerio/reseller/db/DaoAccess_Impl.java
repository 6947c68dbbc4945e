/*
 * Implements DaoAccess against a RoomDatabase by turning each CustomField into the eight columns
 * of the CustomField table and back. Writes go through adapters built once in the constructor, and
 * each write runs in its own transaction. Reads acquire a pooled RoomSQLiteQuery, bind the
 * argument, walk a Cursor and rebuild CustomField objects through the full constructor. The two
 * list properties are stored as single strings through CustomFieldValueConverter and
 * StringConverter, and the boolean required flag is stored as 1 or 0, so each converter must read
 * back what it writes. Cursors and statements are released in finally blocks whether or not the
 * query throws.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import in.wellerio.reseller.custom_fields.CustomField;
import in.wellerio.reseller.custom_fields.Custom_field_value;

import java.util.ArrayList;
import java.util.List;

public class DaoAccess_Impl implements DaoAccess {
  /**
   * Shared by every method; all writes run inside transactions that are begun and ended on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for both single and bulk inserts; its statement uses INSERT OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfCustomField;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfCustomField;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfCustomField;

  /**
   * Reusable statement for deleteAll, acquired before each run and released afterwards.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Turns the custom_field_value list into the string stored in column 4; the read methods use the
   * matching reverse call.
   */
  private final CustomFieldValueConverter __customFieldValueConverter = new CustomFieldValueConverter();

  /**
   * Turns the value string list into JSON for column 6 and parses it back on read.
   */
  private final StringConverter __stringConverter = new StringConverter();

  /**
   * Only stores the database and builds the adapters and the shared statement; no SQL runs until a
   * method is called.
   */
  public DaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomField = new EntityInsertionAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order fixes the bind positions below: 1 id, 2 name, 3 location, 4
        // custom_field_value, 5 type, 6 value, 7 sort_order, 8 required. Changing this column list
        // means renumbering every bind in both the insert and the update adapters.
        return "INSERT OR REPLACE INTO `CustomField`(`custom_field_id`,`name`,`location`,`custom_field_value`,`type`,`value`,`sort_order`,`required`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        // Each nullable String is bound as SQL NULL when absent rather than being passed to
        // bindString.
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        final String _tmp;
        // The converter output, not the list itself, decides NULL here: a null list becomes SQL
        // NULL only if the converter returns null for it.
        _tmp = __customFieldValueConverter.custom_field_valueListToString(value.getCustom_field_value());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final String _tmp_1;
        // Gson renders a null list as the text "null" rather than as a Java null, so this column
        // then holds that text instead of SQL NULL; reading it back parses to a null list again.
        _tmp_1 = __stringConverter.StringListToString(value.getValue());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getSort_order() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSort_order());
        }
        final int _tmp_2;
        // SQLite has no boolean type, so required is stored as 1 for true and 0 for false; the
        // reads turn any non-zero value back into true.
        _tmp_2 = value.isRequired() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    // Deletes match on custom_field_id alone, so the other fields of the passed object do not
    // affect which row is removed.
    this.__deletionAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CustomField` WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
      }
    };
    this.__updateAdapterOfCustomField = new EntityDeletionOrUpdateAdapter<CustomField>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail this statement instead of replacing rows, unlike
        // the insert. The id appears twice, as the new value in position 1 and as the WHERE key in
        // position 9, both read from the same object, so an update leaves a row's id unchanged.
        return "UPDATE OR ABORT `CustomField` SET `custom_field_id` = ?,`name` = ?,`location` = ?,`custom_field_value` = ?,`type` = ?,`value` = ?,`sort_order` = ?,`required` = ? WHERE `custom_field_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomField value) {
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCustom_field_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLocation());
        }
        final String _tmp;
        _tmp = __customFieldValueConverter.custom_field_valueListToString(value.getCustom_field_value());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        final String _tmp_1;
        _tmp_1 = __stringConverter.StringListToString(value.getValue());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getSort_order() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSort_order());
        }
        final int _tmp_2;
        _tmp_2 = value.isRequired() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // Position 9 is the WHERE key; a null id binds NULL, and because NULL equals nothing, no
        // row is updated.
        if (value.getCustom_field_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCustom_field_id());
        }
      }
    };
    // Holds the clear-all SQL, which takes no arguments, so one compiled statement can be shared
    // across calls.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomField";
        return _query;
      }
    };
  }

  @Override
  public void insertOnlySingleCustomField(CustomField customField) {
    // Begin, mark successful, end: if the insert throws, setTransactionSuccessful is skipped and
    // endTransaction rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomField.insert(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMultipleCustomFields(ArrayList<CustomField> customFieldArrayList) {
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so a failure part way through leaves
      // none of its rows stored.
      __insertionAdapterOfCustomField.insert(customFieldArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCustomField(CustomField customField) {
    __db.beginTransaction();
    try {
      // Runs the DELETE for this object's id; a field whose id matches no row removes nothing.
      __deletionAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateCustomField(CustomField customField) {
    __db.beginTransaction();
    try {
      // A field whose id is not in the table updates nothing and is not inserted.
      __updateAdapterOfCustomField.handle(customField);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public CustomField fetchOneCustomFieldbyId(String custom_field_id) {
    final String _sql = "SELECT * FROM CustomField WHERE custom_field_id = ?";
    // Pooled query sized for one argument; it must be released after use, which the finally block
    // does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and equality with NULL matches no row, so the method then returns
    // null.
    if (custom_field_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom_field_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name, so the mapping does not depend on the column
      // order SELECT * returns; a missing column throws here.
      final int _cursorIndexOfCustomFieldId = _cursor.getColumnIndexOrThrow("custom_field_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCustomFieldValue = _cursor.getColumnIndexOrThrow("custom_field_value");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sort_order");
      final int _cursorIndexOfRequired = _cursor.getColumnIndexOrThrow("required");
      final CustomField _result;
      // Only the first matching row is read; if none matched, the result is null rather than an
      // empty object.
      if(_cursor.moveToFirst()) {
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustomFieldId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFieldValue);
        // Stored strings are turned back into lists by the same converters the adapters write
        // with.
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        _tmpValue = __stringConverter.stringToStringList(_tmp_1);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSortOrder);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        // Any non-zero stored value reads as required: 1 gives true, 0 gives false.
        _tmpRequired = _tmp_2 != 0;
        _result = new CustomField(_tmpCustom_field_id,_tmpName,_tmpLocation,_tmpCustom_field_value,_tmpType,_tmpValue,_tmpSort_order,_tmpRequired);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CustomField> fetchAllCustomFields() {
    final String _sql = "SELECT * FROM CustomField";
    // There are no arguments to bind, so the pooled query is acquired with size 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCustomFieldId = _cursor.getColumnIndexOrThrow("custom_field_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCustomFieldValue = _cursor.getColumnIndexOrThrow("custom_field_value");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sort_order");
      final int _cursorIndexOfRequired = _cursor.getColumnIndexOrThrow("required");
      // Sized from the cursor's row count; an empty table yields an empty list, never null.
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in whatever
      // order SQLite returns them, as the SQL has no ORDER BY.
      while(_cursor.moveToNext()) {
        final CustomField _item;
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustomFieldId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFieldValue);
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        _tmpValue = __stringConverter.stringToStringList(_tmp_1);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSortOrder);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_2 != 0;
        _item = new CustomField(_tmpCustom_field_id,_tmpName,_tmpLocation,_tmpCustom_field_value,_tmpType,_tmpValue,_tmpSort_order,_tmpRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getNumberOfRows() {
    // COUNT yields one row even for an empty table, so the zero fallback below covers only a
    // cursor with no rows.
    final String _sql = "SELECT COUNT(custom_field_id) FROM CustomField";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Uses the same row mapping as fetchAllCustomFields, filtered by an exact location match.
   */
  @Override
  public List<CustomField> fetchCustomFieldByLocation(String location) {
    final String _sql = "SELECT * FROM CustomField WHERE location = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null location binds NULL, so the result is an empty list rather than the rows whose
    // location is NULL.
    if (location == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, location);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCustomFieldId = _cursor.getColumnIndexOrThrow("custom_field_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfCustomFieldValue = _cursor.getColumnIndexOrThrow("custom_field_value");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfValue = _cursor.getColumnIndexOrThrow("value");
      final int _cursorIndexOfSortOrder = _cursor.getColumnIndexOrThrow("sort_order");
      final int _cursorIndexOfRequired = _cursor.getColumnIndexOrThrow("required");
      final List<CustomField> _result = new ArrayList<CustomField>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomField _item;
        final String _tmpCustom_field_id;
        _tmpCustom_field_id = _cursor.getString(_cursorIndexOfCustomFieldId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        final ArrayList<Custom_field_value> _tmpCustom_field_value;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCustomFieldValue);
        _tmpCustom_field_value = __customFieldValueConverter.stringToCustom_field_valueList(_tmp);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final ArrayList<String> _tmpValue;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfValue);
        _tmpValue = __stringConverter.stringToStringList(_tmp_1);
        final String _tmpSort_order;
        _tmpSort_order = _cursor.getString(_cursorIndexOfSortOrder);
        final boolean _tmpRequired;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfRequired);
        _tmpRequired = _tmp_2 != 0;
        _item = new CustomField(_tmpCustom_field_id,_tmpName,_tmpLocation,_tmpCustom_field_value,_tmpType,_tmpValue,_tmpSort_order,_tmpRequired);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
