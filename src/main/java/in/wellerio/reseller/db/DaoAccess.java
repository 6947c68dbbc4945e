/*
 * Declares the Room data access operations on the CustomField table: single and bulk inserts,
 * update, delete, clearing the table, lookup by id, a row count and filtering by location.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import in.wellerio.reseller.custom_fields.CustomField;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface DaoAccess {

    /**
     * REPLACE removes any existing row that clashes on a key before inserting, so inserting a
     * field again with the same id overwrites the old row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOnlySingleCustomField(CustomField customField);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMultipleCustomFields(ArrayList<CustomField> customFieldArrayList);

    @Delete
    void deleteCustomField(CustomField customField);

    @Update
    void updateCustomField(CustomField customField);

    @Query("DELETE FROM CustomField")
    void deleteAll();

    @Query("SELECT * FROM CustomField WHERE custom_field_id = :custom_field_id")
    CustomField fetchOneCustomFieldbyId(String custom_field_id);

    @Query("SELECT * FROM CustomField")
    List<CustomField> fetchAllCustomFields();

    /**
     * COUNT over the id column skips rows whose id is NULL.
     */
    @Query("SELECT COUNT(custom_field_id) FROM CustomField")
    int getNumberOfRows();

    @Query("SELECT * FROM CustomField WHERE location = :location")
    List<CustomField> fetchCustomFieldByLocation(String location);

}
