/*
 * Room type converter that stores a list of Custom_field_value as a JSON string with Gson and
 * parses it back when read.
 */
package in.wellerio.reseller.db;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import in.wellerio.reseller.custom_fields.Custom_field_value;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CustomFieldValueConverter {

  private Gson gson = new Gson();

  @TypeConverter
  public ArrayList<Custom_field_value> stringToCustom_field_valueList(String data){
    // The anonymous TypeToken subclass keeps the generic element type, which erasure would
    // otherwise lose, so Gson builds Custom_field_value objects and not plain maps.
    Type type = new TypeToken<ArrayList<Custom_field_value>>(){
    }.getType();

    return gson.fromJson(data,type);
  }

  @TypeConverter
  public String custom_field_valueListToString(ArrayList<Custom_field_value> someObjects){
    return gson.toJson(someObjects);
  }

}
