/*
 * Holds one product option from the details response and carries it between screens inside a
 * Parcel. A Parcel stores values without field names, so the constructor and writeToParcel must
 * handle the seven fields in exactly the same order. Nested option values travel as a typed array
 * rebuilt through ProductOptionValue.CREATOR.
 */
package in.wellerio.reseller.product_details;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One product option of the details response. Parcelable, because option arrays travel to the
 * option sheet through Bundle.putParcelableArray.
 */
public class Options implements Parcelable {
    private String product_option_id;
    private String option_id;
    private String name;
    private String type;
    private String required;
    private ArrayList<String> value;
    private ProductOptionValue[] product_option_value;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected Options(Parcel in) {
        product_option_id = in.readString();
        option_id = in.readString();
        name = in.readString();
        type = in.readString();
        required = in.readString();
        // Pairs with writeStringList; a list written as null comes back as null, not as an empty
        // list.
        value = in.createStringArrayList();
        product_option_value = in.createTypedArray(ProductOptionValue.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(product_option_id);
        dest.writeString(option_id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(required);
        dest.writeStringList(value);
        // The flags are handed on to each ProductOptionValue, so nested values are written in the
        // same context as this option.
        dest.writeTypedArray(product_option_value, flags);
    }

    @Override
    public int describeContents() {
        // No file descriptors are carried, so there is nothing special to report.
        return 0;
    }

    /**
     * The Parcelable machinery looks up this field to rebuild options, for example when
     * createTypedArray or a parcelable array argument is read back.
     */
    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    public String getProduct_option_id() {
        return product_option_id;
    }

    public String getOption_id() {
        return option_id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getRequired() {
        return required;
    }

    public ArrayList<String> getValue() {
        return value;
    }

    public ProductOptionValue[] getProduct_option_value() {
        return product_option_value;
    }
}
