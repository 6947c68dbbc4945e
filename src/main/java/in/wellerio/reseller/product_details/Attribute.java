/*
 * Parcelable holder of three strings, an id, a name and a text, readable only through getters. The
 * Parcel constructor and writeToParcel must handle the fields in the same order, and CREATOR
 * rebuilds instances from a Parcel.
 */
package in.wellerio.reseller.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class Attribute implements Parcelable {
    private String attribute_id;
    private String name;
    private String text;

    /**
     * Reads in the exact order writeToParcel writes; reordering either side would put values into
     * the wrong fields.
     */
    protected Attribute(Parcel in) {
        attribute_id = in.readString();
        name = in.readString();
        text = in.readString();
    }

    public String getAttribute_id() {
        return attribute_id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute_id);
        dest.writeString(name);
        dest.writeString(text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };
}
