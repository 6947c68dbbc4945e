/*
 * Carries a review's product id, author name, text and rating, all as strings set in the
 * constructor.
 */
package in.wellerio.reseller.product_details;

class WriteReviewRequestPojo
{
    String product_id;
    String name;
    String text;
    String rating;

    public WriteReviewRequestPojo(String product_id, String name, String text, String rating) {
        this.product_id = product_id;
        this.name = name;
        this.text = text;
        this.rating = rating;
    }
}
