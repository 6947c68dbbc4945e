/*
 * Holds the four values of a wallet transfer request as strings: receiver email and id, the
 * amount, and the password. The constructor fills all four at once, and the setters can replace
 * any of them later. Nothing is validated or parsed, so the amount stays whatever text the caller
 * supplied, including null.
 */
package in.wellerio.reseller.wallet;

class TransferWalletMoneyRequestPojo {
    private String receiver_email;
    private String receiver_id;
    private String payee_amount;
    private String password;

    public String getReceiver_email() {
        return receiver_email;
    }

    public void setReceiver_email(String receiver_email) {
        this.receiver_email = receiver_email;
    }

    public String getReceiver_id() {
        return receiver_id;
    }

    public void setReceiver_id(String receiver_id) {
        this.receiver_id = receiver_id;
    }

    public String getPayee_amount() {
        return payee_amount;
    }

    public void setPayee_amount(String payee_amount) {
        this.payee_amount = payee_amount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public TransferWalletMoneyRequestPojo(String receiver_email, String receiver_id, String payee_amount, String password) {
        this.receiver_email = receiver_email;
        this.receiver_id = receiver_id;
        this.payee_amount = payee_amount;
        this.password = password;
    }
}
