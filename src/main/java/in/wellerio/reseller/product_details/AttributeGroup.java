/*
 * Parcelable group with an id, a name and an array of Attribute, where the array travels inside
 * the same Parcel through Attribute.CREATOR. Reading and writing both keep the order id, name,
 * array.
 */
package in.wellerio.reseller.product_details;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeGroup implements Parcelable {
    private String attribute_group_id;
    private String name;
    private Attribute attribute[];

    protected AttributeGroup(Parcel in) {
        attribute_group_id = in.readString();
        name = in.readString();
        // Pairs with writeTypedArray below; a null array written there comes back as null here.
        attribute = in.createTypedArray(Attribute.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(attribute_group_id);
        dest.writeString(name);
        dest.writeTypedArray(attribute, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAttribute_group_id() {
        return attribute_group_id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the held array itself, so changes to its elements show up in this group.
     */
    public Attribute[] getAttribute() {
        return attribute;
    }

    /**
     * Gives back the same CREATOR instance as the field below.
     */
    public static Parcelable.Creator<AttributeGroup> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<AttributeGroup> CREATOR = new Creator<AttributeGroup>() {
        @Override
        public AttributeGroup createFromParcel(Parcel in) {
            return new AttributeGroup(in);
        }

        @Override
        public AttributeGroup[] newArray(int size) {
            return new AttributeGroup[size];
        }
    };
}
