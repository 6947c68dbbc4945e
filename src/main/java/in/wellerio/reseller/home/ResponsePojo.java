package in.wellerio.reseller.home;

import in.wellerio.reseller.network_manager.ErrorResponse;

/**
 * Home banner reply: each banner has an image and its description lines (HTML), the first being
 * the headline and the second the subtext.
 */
public class ResponsePojo {

    private boolean status;
    private Banner[] data;
    private String message;
    private ErrorResponse error;

    public boolean isStatus() {
        return status;
    }

    public Banner[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads error directly, so call this only when the response carried an error object.
     */
    public String getErrorMessage() {
        return error.getError_message();
    }

    public static class Banner {

        private String image;
        private String[] description;

        public String getImage() {
            return image;
        }

        public String[] getDescription() {
            return description;
        }
    }
}
