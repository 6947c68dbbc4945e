/*
 * Holds six bank-account strings that the constructor sets once. No getters exist, so any code
 * that reads the values has to reach the fields directly.
 */
package in.wellerio.reseller.wallet;

class AddBankDetailsRequestPojo {

    @SuppressWarnings("unused")
    String bank_name;

    @SuppressWarnings("unused")
    String bank_branch_name;

    @SuppressWarnings("unused")
    String bank_branch_number;

    @SuppressWarnings("unused")
    String bank_swift_code;

    @SuppressWarnings("unused")
    String bank_account_name;

    @SuppressWarnings("unused")
    String bank_account_number;

    public AddBankDetailsRequestPojo(String bank_name, String bank_branch_name, String bank_branch_number,
                              String bank_ifsc_code, String bank_account_name, String bank_account_number) {

        this.bank_name = bank_name;
        this.bank_branch_name = bank_branch_name;
        this.bank_branch_number = bank_branch_number;
        // The IFSC argument is stored in the field named bank_swift_code, so that is the only name
        // it can be read under.
        this.bank_swift_code = bank_ifsc_code;
        this.bank_account_name = bank_account_name;
        this.bank_account_number = bank_account_number;

    }

}
