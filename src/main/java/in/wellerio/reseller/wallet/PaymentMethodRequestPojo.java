package in.wellerio.reseller.wallet;

/**
 * Request data for setting the wallet top-up payment: amount, comment, agree ("1" once the terms
 * are accepted) and the payment method code.
 */
class PaymentMethodRequestPojo {

    private String amount;
    private String comment;
    private String agree;
    private String code;

    public PaymentMethodRequestPojo(String amount, String comment, String agree, String code) {
        this.amount = amount;
        this.comment = comment;
        this.agree = agree;
        this.code = code;
    }
}
