/*
 * Carries one server-defined custom field along three construction paths. Gson uses the
 * no-argument constructor, Room uses the full constructor, and Android rebuilds the object from a
 * Parcel through CREATOR. The no-argument constructor is marked @Ignore so Room has only one
 * constructor to choose. The two ArrayList fields can be stored in a Room column only through the
 * type converters named on the class. Every field has a getter but no setter, so after
 * construction the object is changed only through the lists its getters return.
 */
package in.wellerio.reseller.custom_fields;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import in.wellerio.reseller.db.CustomFieldValueConverter;
import in.wellerio.reseller.db.StringConverter;

import java.util.ArrayList;

/**
 * One custom field, as sent by the server (Gson, field names are the JSON keys), stored in the
 * Room table CustomField and passed between screens as a Parcelable. The parcel constructor and
 * writeToParcel must read and write the same fields in the same order.
 */
@Entity
@TypeConverters({CustomFieldValueConverter.class, StringConverter.class})
public class CustomField implements Parcelable {

    // Room needs a non-null primary key, so a field without an id cannot be inserted.
    @PrimaryKey
    @NonNull
    private String custom_field_id;
    private String name;
    private String location;
    private ArrayList<Custom_field_value> custom_field_value;
    private String type;
    private ArrayList<String> value;
    private String sort_order;
    private boolean required;

    /**
     * Used by Room (DaoAccess_Impl) when reading rows.
     */
    public CustomField(@NonNull String custom_field_id, String name, String location,
                       ArrayList<Custom_field_value> custom_field_value, String type,
                       ArrayList<String> value, String sort_order, boolean required) {
        this.custom_field_id = custom_field_id;
        this.name = name;
        this.location = location;
        this.custom_field_value = custom_field_value;
        this.type = type;
        this.value = value;
        this.sort_order = sort_order;
        this.required = required;
    }

    /**
     * Used by Gson.
     */
    @Ignore
    public CustomField() {
    }

    // Fields are read in exactly the order writeToParcel writes them, and reordering either side
    // shifts every later field.
    protected CustomField(Parcel in) {
        custom_field_id = in.readString();
        name = in.readString();
        location = in.readString();
        // The options list is rebuilt element by element through Custom_field_value.CREATOR, which
        // matches writeTypedList on the write side.
        custom_field_value = in.createTypedArrayList(Custom_field_value.CREATOR);
        type = in.readString();
        value = in.createStringArrayList();
        sort_order = in.readString();
        // The boolean travels as a single byte, so 1 reads back as true and 0 as false.
        required = in.readByte() != 0;
    }

    public static final Creator<CustomField> CREATOR = new Creator<CustomField>() {
        @Override
        public CustomField createFromParcel(Parcel in) {
            return new CustomField(in);
        }

        @Override
        public CustomField[] newArray(int size) {
            // Only the array is allocated here, and its slots stay null until the caller fills
            // them.
            return new CustomField[size];
        }
    };

    @NonNull
    public String getCustom_field_id() {
        return custom_field_id;
    }

    public String getName() {
        return name;
    }

    public String getLocation() {
        return location;
    }

    public ArrayList<Custom_field_value> getCustom_field_value() {
        return custom_field_value;
    }

    public String getType() {
        return type;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public String getSort_order() {
        return sort_order;
    }

    public boolean isRequired() {
        return required;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_id);
        dest.writeString(name);
        dest.writeString(location);
        dest.writeTypedList(custom_field_value);
        dest.writeString(type);
        dest.writeStringList(value);
        dest.writeString(sort_order);
        // Writes true as 1 and false as 0, which the parcel constructor turns back into a boolean
        // by comparing with 0.
        dest.writeByte((byte) (required ? 1 : 0));
    }
}
