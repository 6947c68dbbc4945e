/*
 * Lets Room store an ArrayList<String> in one column by turning it into a Gson JSON array string
 * and back.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class StringConverter {
    private Gson gson = new Gson();

    @TypeConverter
    public ArrayList<String> stringToStringList(String json) {
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();
        // A null column value parses to a null list.
        return gson.fromJson(json, type);
    }

    @TypeConverter
    public String StringListToString(ArrayList<String> stringArrayList) {
        return gson.toJson(stringArrayList);
    }
}
