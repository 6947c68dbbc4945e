/*
 * Holds the reward settings that the refer-and-earn screen reads after the response arrives. Gson
 * fills these String fields by matching each field name to a JSON key, so renaming a field changes
 * which key it reads. The activity uses a few of them directly: the status picks between showing
 * the code and showing the warning, the code is displayed, copied and shared, the FAQ value is
 * opened as a web page, the image is loaded into the banner, and the referral text is rendered as
 * HTML.
 */
package in.wellerio.reseller.refer_and_earn;

public class Module {

    /**
     * Shown as the message under the heading, after passing through Utils.convertToAnd.
     */
    private String earn_rewards_description;
    /**
     * Passed to Picasso as the banner image address.
     */
    private String earn_rewards_image;
    /**
     * Compared with "0" by the activity; that value hides the code and share row, and any other
     * value shows them.
     */
    private String earn_rewards_status;

    public String getEarn_rewards_description() {
        return earn_rewards_description;
    }

    public void setEarn_rewards_description(String earn_rewards_description) {
        this.earn_rewards_description = earn_rewards_description;
    }

    public String getEarn_rewards_image() {
        return earn_rewards_image;
    }

    public void setEarn_rewards_image(String earn_rewards_image) {
        this.earn_rewards_image = earn_rewards_image;
    }

    public String getEarn_rewards_title() {
        return earn_rewards_title;
    }

    public void setEarn_rewards_title(String earn_rewards_title) {
        this.earn_rewards_title = earn_rewards_title;
    }

    /**
     * Field declarations are spread between the accessors, but order has no effect on Gson
     * mapping.
     */
    private String earn_rewards_title;

    private String earn_rewards_point;

    /**
     * Rendered as HTML into the heading, replacing the local heading text set in onCreate.
     */
    private String earn_rewards_referal_text;

    private String earn_rewards_amount;

    private String name;

    /**
     * Sent as the "URL" extra to WebViewActivity when the FAQ link is tapped.
     */
    private String earn_rewards_faq;

    public String getEarn_rewards_referral_point() {
        return earn_rewards_referral_point;
    }

    public void setEarn_rewards_referral_point(String earn_rewards_referral_point) {
        this.earn_rewards_referral_point = earn_rewards_referral_point;
    }

    public String getEarn_rewards_referral_amount() {
        return earn_rewards_referral_amount;
    }

    public void setEarn_rewards_referral_amount(String earn_rewards_referral_amount) {
        this.earn_rewards_referral_amount = earn_rewards_referral_amount;
    }

    private String earn_rewards_referral_point;

    private String earn_rewards_referral_amount;

    private String earn_rewards_button_text;

    public String getEarn_rewards_button_text() {
        return earn_rewards_button_text;
    }

    public void setEarn_rewards_button_text(String earn_rewards_button_text) {
        this.earn_rewards_button_text = earn_rewards_button_text;
    }

    public String getEarn_reward_code() {
        return earn_reward_code;
    }

    public void setEarn_reward_code(String earn_reward_code) {
        this.earn_reward_code = earn_reward_code;
    }

    /**
     * The referral code shown in the code view, copied on tap and put first in the share message.
     */
    private String earn_reward_code;

    public String getEarn_rewards_referral_status() {
        return earn_rewards_referral_status;
    }

    public void setEarn_rewards_referral_status(String earn_rewards_referral_status) {
        this.earn_rewards_referral_status = earn_rewards_referral_status;
    }

    private String earn_rewards_referral_status;

    public String getEarn_rewards_faq() {
        return earn_rewards_faq;
    }

    public void setEarn_rewards_faq(String earn_rewards_faq) {
        this.earn_rewards_faq = earn_rewards_faq;
    }

    public String getEarn_rewards_status() {
        return earn_rewards_status;
    }

    public void setEarn_rewards_status(String earn_rewards_status) {
        this.earn_rewards_status = earn_rewards_status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEarn_rewards_point() {
        return earn_rewards_point;
    }

    public void setEarn_rewards_point(String earn_rewards_point) {
        this.earn_rewards_point = earn_rewards_point;
    }

    public String getEarn_rewards_referal_text() {
        return earn_rewards_referal_text;
    }

    public void setEarn_rewards_referal_text(String earn_rewards_referal_text) {
        this.earn_rewards_referal_text = earn_rewards_referal_text;
    }

    public String getEarn_rewards_amount() {
        return earn_rewards_amount;
    }

    public void setEarn_rewards_amount(String earn_rewards_amount) {
        this.earn_rewards_amount = earn_rewards_amount;
    }
}
