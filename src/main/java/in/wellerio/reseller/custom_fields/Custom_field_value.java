/*
 * Holds one option's id and label. Gson and callers build it through the empty constructor and the
 * setters. The Parcel constructor and writeToParcel let a CustomField carry its whole options list
 * inside a parcel.
 */
package in.wellerio.reseller.custom_fields;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One option of a select, radio or checkbox custom field. Field names are the JSON keys. Parcelled
 * inside CustomField.
 */
public class Custom_field_value implements Parcelable {
    private String custom_field_value_id;
    private String name;

    public Custom_field_value() {
    }

    /**
     * Reads the id first and then the name, in the same order writeToParcel writes them. CREATOR
     * calls this once for each element of CustomField's typed list.
     */
    protected Custom_field_value(Parcel in) {
        custom_field_value_id = in.readString();
        name = in.readString();
    }

    public static final Creator<Custom_field_value> CREATOR = new Creator<Custom_field_value>() {
        @Override
        public Custom_field_value createFromParcel(Parcel in) {
            return new Custom_field_value(in);
        }

        @Override
        public Custom_field_value[] newArray(int size) {
            return new Custom_field_value[size];
        }
    };

    public String getCustom_field_value_id() {
        return custom_field_value_id;
    }

    public void setCustom_field_value_id(String custom_field_value_id) {
        this.custom_field_value_id = custom_field_value_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(custom_field_value_id);
        dest.writeString(name);
    }
}
