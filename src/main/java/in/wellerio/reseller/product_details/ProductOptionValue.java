/*
 * Holds the two option ids and the display name of one option choice. The object is flattened into
 * a Parcel as three strings and rebuilt from them through CREATOR. Because Parcel strings are
 * positional, the write and read orders must match exactly.
 */
package in.wellerio.reseller.product_details;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a product option. Parcelable, as it travels inside Options.
 */
public class ProductOptionValue implements Parcelable {
    private String product_option_value_id;
    private String option_value_id;
    private String name;

    /**
     * Reads in the order writeToParcel writes.
     */
    protected ProductOptionValue(Parcel in) {
        product_option_value_id = in.readString();
        option_value_id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reordering these writes without changing the constructor would put values into the wrong
        // fields when the object is read back.
        dest.writeString(product_option_value_id);
        dest.writeString(option_value_id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android needs this static CREATOR to rebuild instances and arrays of them from a Parcel.
     */
    public static final Creator<ProductOptionValue> CREATOR = new Creator<ProductOptionValue>() {
        @Override
        public ProductOptionValue createFromParcel(Parcel in) {
            return new ProductOptionValue(in);
        }

        @Override
        public ProductOptionValue[] newArray(int size) {
            return new ProductOptionValue[size];
        }
    };

    public String getProduct_option_value_id() {
        return product_option_value_id;
    }

    public String getOption_value_id() {
        return option_value_id;
    }

    public void setOption_value_id(String option_value_id) {
        this.option_value_id = option_value_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
