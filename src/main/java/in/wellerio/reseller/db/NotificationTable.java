/*
 * Reads and writes the notification table through SQLiteDatabase calls on a connection from
 * DBHelper. openDatabase must run once before any other method, because each method first asks the
 * stored database whether it is open. Every operation closes the database and the helper when it
 * is done, and the next call reopens them through that isOpen check.
 */
package in.wellerio.reseller.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.wellerio.reseller.fcm_notification.Notification;

import java.util.ArrayList;

public class NotificationTable {
    /**
     * Null until openDatabase runs; after closeDatabase it still points at the closed instance,
     * which is how later calls know to reopen.
     */
    private SQLiteDatabase sqLiteDatabase;
    private DBHelper dbHelper;

    public NotificationTable(Context context) {
        dbHelper = new DBHelper(context);
    }

    public void openDatabase() {
        sqLiteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * rowId is left out, so SQLite assigns the next autoincrement value; every value is stored as
     * TEXT.
     */
    public void insertNotification(String title, String message, String imageURL, String type, String isRead,
                                   String currentDateTime, String screenType) {

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_NOTIF_TITLE, title);
        contentValues.put(DBConstant.C_NOTIF_MESSAGE, message);
        contentValues.put(DBConstant.C_NOTIF_IMAGE, imageURL);
        contentValues.put(DBConstant.C_NOTIF_TYPE, type);
        contentValues.put(DBConstant.C_NOTIF_IS_READ, isRead);
        contentValues.put(DBConstant.C_CURRENT_TIME, currentDateTime);
        contentValues.put(DBConstant.C_NOTIF_SCREEN_TYPE, screenType);

        sqLiteDatabase.insert(DBConstant.T_NOTIFICATION, null, contentValues);

        closeDatabase();
    }

    /**
     * Writes the given rowId explicitly, so the row returns under its old id; if that id is
     * already taken, insert returns -1 without throwing.
     */
    public void insertDeletedNotification(String rowId, String title, String message, String imageURL, String type, String isRead,
                                          String currentDateTime, String screenType) {

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }

        ContentValues contentValues = new ContentValues();
        contentValues.put(DBConstant.C_NOTIF_ROW_ID, rowId);
        contentValues.put(DBConstant.C_NOTIF_TITLE, title);
        contentValues.put(DBConstant.C_NOTIF_MESSAGE, message);
        contentValues.put(DBConstant.C_NOTIF_IMAGE, imageURL);
        contentValues.put(DBConstant.C_NOTIF_TYPE, type);
        contentValues.put(DBConstant.C_NOTIF_IS_READ, isRead);
        contentValues.put(DBConstant.C_CURRENT_TIME, currentDateTime);
        contentValues.put(DBConstant.C_NOTIF_SCREEN_TYPE, screenType);

        sqLiteDatabase.insert(DBConstant.T_NOTIFICATION, null, contentValues);

        closeDatabase();
    }

    /**
     * With no where clause, every notification row is marked read with the text "1".
     */
    public void setReadFlag() {

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }

        ContentValues cv = new ContentValues();
        cv.put("notificationRead", "1");
        sqLiteDatabase.update("notificationTable", cv, null, null);

        closeDatabase();
    }

    public int getUnReadNotificationCount() {

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }

        // Counts rows whose read flag equals 0; the rows are fetched only so the cursor count can
        // be taken.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from notificationTable Where notificationRead=0", null);

        cursor.moveToFirst();
        int count = cursor.getCount();

        cursor.close();
        closeDatabase();

        return count;
    }

    /**
     * Returns an empty list when the table is empty, never null.
     */
    public ArrayList<Notification> getFromNotificationTable() {
        ArrayList<Notification> notificationsArrayList = new ArrayList<>();

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }

        // Highest rowId comes first; rows restored through insertDeletedNotification keep their
        // old id and sort by it, not by when they were restored.
        Cursor cursor = sqLiteDatabase.rawQuery("Select * from notificationTable ORDER BY " + DBConstant.C_NOTIF_ROW_ID + " DESC", null);
        cursor.moveToFirst();

        if (cursor.getCount() > 0) {
            while (!cursor.isAfterLast()) {
                // rowId is passed last, after the screen type.
                Notification searchRes = new Notification(
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_TITLE)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_MESSAGE)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_IMAGE)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_TYPE)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_IS_READ)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_CURRENT_TIME)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_SCREEN_TYPE)),
                        cursor.getString(cursor.getColumnIndex(DBConstant.C_NOTIF_ROW_ID))
                );
                cursor.moveToNext();
                notificationsArrayList.add(searchRes);
            }
        }
        cursor.close();

        closeDatabase();

        return notificationsArrayList;

    }

    public void removeNotification(String rowId) {

        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }
        // String.valueOf turns a null rowId into the text "null", which matches no integer id.
        sqLiteDatabase.delete(DBConstant.T_NOTIFICATION, DBConstant.C_NOTIF_ROW_ID + " = ?", new String[]{String.valueOf(rowId)});
        closeDatabase();
    }

    public void deleteAllNotification() {
        if (!sqLiteDatabase.isOpen()) {
            openDatabase();
        }
        // The where clause "1" is true for every row, so all notifications are removed.
        sqLiteDatabase.delete(DBConstant.T_NOTIFICATION, "1", null);
        closeDatabase();
    }

    /**
     * Closes both the database and the helper, but only while the database is open, so a second
     * call does nothing.
     */
    public void closeDatabase() {
        if (sqLiteDatabase.isOpen()) {
            sqLiteDatabase.close();
            dbHelper.close();
        }
    }

}
