package in.wellerio.reseller.product_details;

/**
 * One review of a product, as listed by the reviews response.
 */
public class Review {
    private String author;
    private String text;
    private String rating;
    private String date_added;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        return text;
    }

    public String getRating() {
        return rating;
    }

    public String getDate_added() {
        return date_added;
    }
}
