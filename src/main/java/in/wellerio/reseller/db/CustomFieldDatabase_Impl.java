/*
 * Room implementation of CustomFieldDatabase: it builds the open helper that creates, checks and
 * opens the CustomField table. It also sets up change tracking for that table, wipes it on
 * request, and lazily creates a single DaoAccess. The open callback carries the schema: it creates
 * the table, stores Room's identity hash, runs registered callbacks, and rejects an existing table
 * whose shape differs from what this code expects.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;

public class CustomFieldDatabase_Impl extends CustomFieldDatabase {
  private volatile DaoAccess _daoAccess;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for version 1, matching the @Database version, so Room uses it to
    // create a new file or to judge an existing one.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // custom_field_id is the non-null primary key and required is a non-null integer, while
        // every other column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomField` (`custom_field_id` TEXT NOT NULL, `name` TEXT, `location` TEXT, `custom_field_value` TEXT, `type` TEXT, `value` TEXT, `sort_order` TEXT, `required` INTEGER NOT NULL, PRIMARY KEY(`custom_field_id`))");
        // Room keeps one row in this master table with the schema identity hash and compares it on
        // open, to catch a database file written for a different schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d217004cde72e7e094f8a8e2b0c58e5f\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CustomField`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is kept and the invalidation tracker set up before user callbacks run, so
        // those callbacks can already query through Room.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected columns, each given as name, type, not-null flag and primary key
        // position, so a migrated table can be compared with this schema.
        final HashMap<String, TableInfo.Column> _columnsCustomField = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomField.put("custom_field_id", new TableInfo.Column("custom_field_id", "TEXT", true, 1));
        _columnsCustomField.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsCustomField.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsCustomField.put("custom_field_value", new TableInfo.Column("custom_field_value", "TEXT", false, 0));
        _columnsCustomField.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsCustomField.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsCustomField.put("sort_order", new TableInfo.Column("sort_order", "TEXT", false, 0));
        _columnsCustomField.put("required", new TableInfo.Column("required", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomField = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomField = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomField = new TableInfo("CustomField", _columnsCustomField, _foreignKeysCustomField, _indicesCustomField);
        final TableInfo _existingCustomField = TableInfo.read(_db, "CustomField");
        // Any difference in columns, types, nullability, keys or indices throws, and the message
        // shows both the expected and the found layout.
        if (! _infoCustomField.equals(_existingCustomField)) {
          throw new IllegalStateException("Migration didn't properly handle CustomField(in.wellerio.reseller.custom_fields.CustomField).\n"
                  + " Expected:\n" + _infoCustomField + "\n"
                  + " Found:\n" + _existingCustomField);
        }
      }
    }, "d217004cde72e7e094f8a8e2b0c58e5f", "c0fd2d0840cd314eccd9b4efdeb109d7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only the CustomField table is watched, so observers are notified when that table changes.
    return new InvalidationTracker(this, "CustomField");
  }

  @Override
  public void clearAllTables() {
    // Clearing must not run on the main thread, because the delete and VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The delete runs inside a transaction, so either all rows go or, on failure, none do.
      _db.execSQL("DELETE FROM `CustomField`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run in finally, even if the delete failed; SQLite forbids VACUUM
      // inside a transaction, so it is skipped while one is still open on this connection.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DaoAccess daoAccess() {
    // Double-checked locking on the volatile field makes concurrent first calls share one
    // DaoAccess_Impl, while later calls skip the lock.
    if (_daoAccess != null) {
      return _daoAccess;
    } else {
      synchronized(this) {
        if(_daoAccess == null) {
          _daoAccess = new DaoAccess_Impl(this);
        }
        return _daoAccess;
      }
    }
  }
}
