/*
 * Carries the single payee email string, set once by the constructor.
 */
package in.wellerio.reseller.wallet;

class AddPayeeRequestPojo {

    @SuppressWarnings("unused")
    String payee_email;

    public AddPayeeRequestPojo(String payee_email) {
        this.payee_email = payee_email;
    }

}
