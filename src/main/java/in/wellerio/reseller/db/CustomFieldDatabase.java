/*
 * Room database with one entity, CustomField, at schema version 1 and no exported schema;
 * daoAccess supplies its data access object.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import in.wellerio.reseller.custom_fields.CustomField;

@Database(entities = {CustomField.class}, version = 1,exportSchema = false)
public abstract class CustomFieldDatabase extends RoomDatabase {

  public abstract DaoAccess daoAccess();

}
