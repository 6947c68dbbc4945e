/*
 * Carries one order's details: address, shipping and payment methods, date, customer contact,
 * cancel and review flags, and lists of histories, totals and products. It can be passed between
 * Android components as a Parcelable. writeToParcel writes the fields in a fixed order, and the
 * Parcel constructor reads them back in that same order, with each boolean stored as one byte. The
 * histories, totals and products lists are not written, so a copy rebuilt from a Parcel has them
 * null.
 */
package in.wellerio.reseller.order_history;

import android.os.Parcel;
import android.os.Parcelable;

import in.wellerio.reseller.cart.Total;
import in.wellerio.reseller.product_details.Product;

import java.util.ArrayList;

public class OrderDetail implements Parcelable {
    private String shipping_address;

    private String[] vouchers;

    private String order_invoice;

    private String shipping_method;

    private String date_added;

    private ArrayList<History> histories;

    private ArrayList<Total> totals;

    private String comment;

    private String order_id;

    private ArrayList<Product> products;

    private String payment_method;

    private String shipping_delivery_slot;

    private boolean cancel;

    private String firstname;
    private String lastname;
    private String email;
    private String telephone;
    private boolean review;

    /**
     * Reads must match writeToParcel field for field. Reordering or adding a field on only one
     * side shifts every later value into the wrong field.
     */
    protected OrderDetail(Parcel in) {
        shipping_address = in.readString();
        vouchers = in.createStringArray();
        order_invoice = in.readString();
        shipping_method = in.readString();
        date_added = in.readString();
        comment = in.readString();
        order_id = in.readString();
        payment_method = in.readString();
        shipping_delivery_slot = in.readString();
        // A byte of 0 reads as false and any other value as true; writeToParcel writes 1 for true.
        cancel = in.readByte() != 0;
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        telephone = in.readString();
        review = in.readByte() != 0;
    }

    public boolean getReview() {
        return review;
    }

    public String getShipping_delivery_slot() {
        return shipping_delivery_slot;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Returns the telephone field.
     */
    public String getMobile() {
        return telephone;
    }

    public boolean isCancel() {
        return cancel;
    }

    public String getShipping_address() {
        return shipping_address;
    }

    public void setShipping_address(String shipping_address) {
        this.shipping_address = shipping_address;
    }

    public String[] getVouchers() {
        return vouchers;
    }

    public void setVouchers(String[] vouchers) {
        this.vouchers = vouchers;
    }

    public String getOrder_invoice() {
        return order_invoice;
    }

    public void setOrder_invoice(String order_invoice) {
        this.order_invoice = order_invoice;
    }

    public String getShipping_method() {
        return shipping_method;
    }

    public void setShipping_method(String shipping_method) {
        this.shipping_method = shipping_method;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public ArrayList<History> getHistories() {
        return histories;
    }

    public void setHistories(ArrayList<History> histories) {
        this.histories = histories;
    }

    public ArrayList<Total> getTotals() {
        return totals;
    }

    public void setTotals(ArrayList<Total> totals) {
        this.totals = totals;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public ArrayList<Product> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<Product> products) {
        this.products = products;
    }

    public String getPayment_method() {
        return payment_method;
    }

    @Override
    public String toString() {
        // Includes only the fields named in the string; the delivery slot, customer fields and the
        // two flags are left out.
        return "ClassPojo [shipping_address = " + shipping_address + ", vouchers = " + vouchers + ", order_invoice = " + order_invoice + ", shipping_method = " + shipping_method + ", date_added = " + date_added + ", histories = " + histories + ", totals = " + totals + ", comment = " + comment + ", order_id = " + order_id + ", products = " + products + ", payment_method = " + payment_method + "]";
    }

    /**
     * Android uses this to rebuild OrderDetail objects from a Parcel and to make typed arrays of
     * them.
     */
    public static final Creator<OrderDetail> CREATOR = new Creator<OrderDetail>() {
        @Override
        public OrderDetail createFromParcel(Parcel in) {
            return new OrderDetail(in);
        }

        @Override
        public OrderDetail[] newArray(int size) {
            return new OrderDetail[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null strings and a null voucher array survive the round trip, because Parcel's string
        // methods carry null through.
        dest.writeString(shipping_address);
        dest.writeStringArray(vouchers);
        dest.writeString(order_invoice);
        dest.writeString(shipping_method);
        dest.writeString(date_added);
        dest.writeString(comment);
        dest.writeString(order_id);
        dest.writeString(payment_method);
        dest.writeString(shipping_delivery_slot);
        // Stored as a single byte, which the constructor reads back by comparing with 0.
        dest.writeByte((byte) (cancel ? 1 : 0));
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(telephone);
        dest.writeByte((byte) (review ? 1 : 0));
    }
}
