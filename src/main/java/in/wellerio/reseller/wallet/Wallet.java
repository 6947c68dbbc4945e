/*
 * Plain holder for one customer's wallet record: identifiers, bank account details, recharge
 * limits, bonus and prime texts, terms and FAQ content, timestamps, an image reference and a list
 * of balances. Every value except the balance list is kept as a String exactly as set, with no
 * parsing or checks, so callers convert numbers and dates themselves. There is no explicit
 * constructor, so a fresh instance has every field null until its setters run or its fields are
 * filled some other way.
 */
package in.wellerio.reseller.wallet;

import java.util.ArrayList;

public class Wallet {

    /**
     * Wallet and customer ids are strings, so comparing them needs equals rather than ==.
     */
    private String customer_wallet_id;
    private String customer_id;
    private String bank_name;
    private String bank_account_name;
    private String bank_account_number;
    private String bank_swift_code;
    private String bank_branch_number;
    private String prime;
    private String terms;
    private String faqs;
    private String prime_desc;
    private String bonus_desc;
    /**
     * Both timestamps are stored as received text, so their format depends on whoever sets them.
     */
    private String date_added;
    /**
     * The recharge limits stay strings; checking an amount against them requires the caller to
     * parse them, and a null or non-numeric value passes through untouched.
     */
    private String recharge_min_limit;
    private String recharge_max_limit;
    private String bonus;
    private String date_modified;
    private String image;
    /**
     * Held as an ArrayList of Balance entries; the getter and setter hand over this very list
     * object, with no copy made.
     */
    private ArrayList<Balance> balance;

    public String getRecharge_max_limit() {
        return recharge_max_limit;
    }

    public void setRecharge_max_limit(String recharge_max_limit) {
        this.recharge_max_limit = recharge_max_limit;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getDate_modified() {
        return date_modified;
    }

    public void setDate_modified(String date_modified) {
        this.date_modified = date_modified;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getBank_swift_code() {
        return bank_swift_code;
    }

    public void setBank_swift_code(String bank_swift_code) {
        this.bank_swift_code = bank_swift_code;
    }

    public String getBank_account_number() {
        return bank_account_number;
    }

    public void setBank_account_number(String bank_account_number) {
        this.bank_account_number = bank_account_number;
    }

    public String getBank_branch_number() {
        return bank_branch_number;
    }

    public void setBank_branch_number(String bank_branch_number) {
        this.bank_branch_number = bank_branch_number;
    }

    public String getPrime() {
        return prime;
    }

    public void setPrime(String prime) {
        this.prime = prime;
    }

    /**
     * Returns the stored list itself, so a caller that removes or adds entries changes this
     * wallet's balances too; it is null if nothing was set.
     */
    public ArrayList<Balance> getBalance() {
        return balance;
    }

    public void setBalance(ArrayList<Balance> balance) {
        this.balance = balance;
    }

    public String getDate_added() {
        return date_added;
    }

    public void setDate_added(String date_added) {
        this.date_added = date_added;
    }

    public String getRecharge_min_limit() {
        return recharge_min_limit;
    }

    public void setRecharge_min_limit(String recharge_min_limit) {
        this.recharge_min_limit = recharge_min_limit;
    }

    public String getBonus() {
        return bonus;
    }

    public void setBonus(String bonus) {
        this.bonus = bonus;
    }

    public String getCustomer_wallet_id() {
        return customer_wallet_id;
    }

    public void setCustomer_wallet_id(String customer_wallet_id) {
        this.customer_wallet_id = customer_wallet_id;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getBank_account_name() {
        return bank_account_name;
    }

    public void setBank_account_name(String bank_account_name) {
        this.bank_account_name = bank_account_name;
    }

    public String getFaqs() {
        return faqs;
    }

    public void setFaqs(String faqs) {
        this.faqs = faqs;
    }

    public String getPrime_desc() {
        return prime_desc;
    }

    public void setPrime_desc(String prime_desc) {
        this.prime_desc = prime_desc;
    }

    public String getBonus_desc() {
        return bonus_desc;
    }

    public void setBonus_desc(String bonus_desc) {
        this.bonus_desc = bonus_desc;
    }
}
