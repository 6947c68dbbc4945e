/*
 * Holds one notification row read back from storage, with the same fields that onMessageReceived
 * inserts: title, message, image, type, read flag, formatted time and screenType, plus the row id.
 * All values are plain strings set once through the constructor.
 */
package in.wellerio.reseller.fcm_notification;

public class Notification {

    private String title;
    private String message;
    private String image;
    private String type;
    /**
     * Rows are inserted with "0", meaning unread.
     */
    private String isRead;

    private String notificationTime;
    private String screenType;

    public String getRowId() {
        return rowId;
    }

    private String rowId;

    public Notification(String title, String message, String image, String type, String isRead, String notificationTime, String screenType, String rowId) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.type = type;
        this.isRead = isRead;
        this.notificationTime = notificationTime;
        this.screenType = screenType;
        this.rowId=rowId;
    }

    public String getNotificationTime() {
        return notificationTime;
    }

    public String getScreenType() {
        return screenType;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public String getIsRead() {
        return isRead;
    }
}
