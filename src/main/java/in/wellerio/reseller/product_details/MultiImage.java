/*
 * Read-only holder of three image strings; ImagesAdapter loads the image value into each pager
 * page.
 */
package in.wellerio.reseller.product_details;

public class MultiImage {
    private String thumb;
    private String popup;
    private String image;

    public String getThumb() {
        return thumb;
    }

    public String getPopup() {
        return popup;
    }

    public String getImage() {
        return image;
    }
}
