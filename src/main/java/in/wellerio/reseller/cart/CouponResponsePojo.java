package in.wellerio.reseller.cart;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Reply to applying or removing a coupon and to the coupon-description request; getError reads
 * from the nested error object.
 */
public class CouponResponsePojo {

    private boolean status;
    private Coupon data;
    private String message;
    private ErrorResponse error;

    public boolean getStatus() {
        return status;
    }

    public Coupon getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error.getError_message();
    }
}
