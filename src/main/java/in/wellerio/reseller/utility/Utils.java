/*
 * Static helpers used across the app. They cover string clean-up for URLs and HTML text, hiding
 * the soft keyboard, snackbar and alert display, a random pick among four sort keys, dp-to-pixel
 * conversion, lenient Gson parsing, date and time pickers that write into a TextView, and saving
 * an ImageView's bitmap behind a shareable content Uri. The class also holds app-wide mutable
 * state in public static fields that any caller can read or change. The date-and-time picker
 * chains two dialogs and writes its text only after both have been set.
 */
package in.wellerio.reseller.utility;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import in.wellerio.reseller.R;
import in.wellerio.reseller.zone_address.Zone;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class Utils {

    /**
     * Shared mutable flag: being public and static, a change made by one screen is seen by every
     * other reader for the life of the process.
     */
    public static boolean isGridLayout = false;

    /**
     * Both corners are the same point, so these bounds enclose a single location rather than an
     * area.
     */
    public static final LatLngBounds DEFAULT_LOCATION = new LatLngBounds(new LatLng(19.8762, 75.3433),
            new LatLng(19.8762, 75.3433));

    /**
     * One list for the whole process; a caller that adds to it without clearing first keeps the
     * entries added earlier.
     */
    public static ArrayList<Zone> ZoneArrayList= new ArrayList<Zone>();

    public static final String NEW_LAUNCHES_IMAGE_URL = "http://shop.example/v8/image/catalog/module/new-launches.jpg";

    public static final String CHECK_IMAGE_URL = "http://shop.example/v8/image/icon/verified-n-protection.png";
    public static final String CLEAN_IMAGE_URL = "http://shop.example/v8/image/icon/verified-protection.png";

    public static final String CLEAN_TEXT = "Cleaned";
    public static final String CHECK_TEXT = "Checked";

    public static String replaceSpaceInUrl(String input) {
        // replaceAll takes a regex, but a lone space has no special meaning there, so each space
        // is swapped literally, e.g. "new item.jpg" gives "new%20item.jpg"; no other character is
        // encoded.
        return input.replaceAll(" ", "%20");
    }

    /**
     * Every "&amp;" becomes "&", e.g. "Salt &amp; Pepper" gives "Salt & Pepper"; other HTML
     * entities stay as they are.
     */
    public static String convertToAnd(String input) {
        input = input.replaceAll("&amp;", "&");
        return input;
    }

    public static void hideKeyboard( Activity activity ) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService( Activity.INPUT_METHOD_SERVICE );
        View view = activity.getCurrentFocus();
        // With nothing focused, a throwaway View stands in so that getWindowToken has an object to
        // be called on instead of failing on null.
        if ( view == null ) {
            view = new View( activity );
        }
        imm.hideSoftInputFromWindow( view.getWindowToken(), 0 );
    }


    public static void setSnackBar(View view, String message){
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        snackbar.show();

        // The message view is looked up after show() and centred horizontally; the id is the
        // snackbar's own text view.
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

    }

    public static void showAlertDialog(Activity context, String title, String message) {

        // A finishing activity cannot host a new dialog window, so the request is dropped instead
        // of being shown.
        if(!context.isFinishing()) {
            ErrorAlertDialog errorDialog = new ErrorAlertDialog();
            errorDialog.showAlertDialog(context, title, message);
        }
    }

    public static String getRandomSortOrder(){
        // nextInt(4) yields 0 to 3 with equal odds, and 0 keeps the default key, so each of the
        // four keys comes up about a quarter of the time.
        int random = new Random().nextInt(4);

        String sortOrder = "p.sort_order";
        switch (random){
            case 1:
                sortOrder = "pd.name";
                break;
            case 2:
                sortOrder = "pdd.price";
                break;
            case 3:
                sortOrder = "p.rating";
                break;

            case 0:
                break;

        }

        return sortOrder;
    }


    public static int getPixelsFromDPs(Context context, int dps) {
        Resources r = context.getResources();
        // applyDimension multiplies by the display density and the cast truncates, e.g. 5 dp at
        // density 1.5 gives 7.5 and then 7 px.
        int px = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dps,
                r.getDisplayMetrics()
        );

        return px;
    }

    public static String removeLastCharacter(String str) {
        String result = str;
        // Null and empty input are returned as they are; otherwise exactly one char is dropped,
        // e.g. "a,b," gives "a,b".
        if ((str != null) && (str.length() > 0)) {
            result = str.substring(0, str.length() - 1);
        }
        return result;
    }


    public static String getPrivacyPolicyString(){
        String privacyPolicyString = "";
        return privacyPolicyString;
    }
    public static String getTermsAndCondition(){
        String conditionString = "";
        return conditionString;
    }


    public static JsonObject getJsonObjectFromString(String jsonString) {

        JsonObject jsonObject = null;
        try {


            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            // For null input fromJson gives null, so the next line throws; a JSON array or
            // primitive makes getAsJsonObject throw. Either way the catch logs the input, and the
            // method returns null, so callers must check for null.
            JsonElement je = gson.fromJson(jsonString, JsonElement.class);
            jsonObject = je.getAsJsonObject();
        } catch (Throwable e) {
            Log.e("jsonstring error", "Could not parse malformed JSON: \"" + jsonString + "\"");
        }

        return jsonObject;
    }

    public static void selectDate(Context context, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int slectedday) {
                // Picker months are zero-based, hence the +1: day 5 of month index 0 shows as 5/1/
                // followed by the year. Neither day nor month is zero-padded.
                textView.setText(slectedday + "/" + (selectedmonth + 1) + "/" + selectedyear);
            }
        }, year, month, day);
        mDatePicker.show();
    }

    public static void selectTime(Context context, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                // The hour arrives in 24-hour form even though the dialog runs in 12-hour mode,
                // and minutes are not padded, so 9:05 PM is written as 21:5.
                textView.setText(selectedHour + ":" + selectedMinute);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }

    public static void selectDateAndTime(final Context context, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog mDatePicker = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int slectedday) {
                final String date = slectedday+"/"+(selectedmonth+1)+"/"+selectedyear;
                // The text view is not touched here; the date string is handed on and written only
                // after a time is also picked, so cancelling the second dialog leaves the old
                // text.
                selectTimeAfterDate(context, date, textView);
            }
        }, year, month, day);
        mDatePicker.show();
    }

    public static void selectTimeAfterDate(Context context, final String date, final TextView textView) {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        TimePickerDialog mTimePicker = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                final String time = selectedHour + ":" + selectedMinute;
                // Date and time are joined by one space, giving day/month/year followed by
                // hour:minute in the same unpadded forms as above.
                textView.setText(date+" "+time);
            }
        }, hour, minute, false);
        mTimePicker.show();
    }



    public static Uri getLocalBitmapUri(Context context, ImageView image) {
        // Extract Bitmap from ImageView drawable
        Uri bmpUri = null;
        // Only bitmap-backed drawables can be saved; for any other drawable, or none, the method
        // returns null.
        if (image.getDrawable() instanceof BitmapDrawable){
            Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();

            try {
                // The timestamp in the name makes each call write a new file in the app's external
                // pictures directory, so files from earlier calls stay on disk.
                File file =  new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
                FileOutputStream out = new FileOutputStream(file);
                // PNG is lossless, so the quality value 90 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                out.close();
                // The authority must match a FileProvider declared for the app; the content Uri
                // returned lets the receiving app read the file through that provider.
                bmpUri = FileProvider.getUriForFile(context, "in.wellerio.fileprovider", file);

            } catch (IOException e) {
                // On a write failure the error is only printed and bmpUri stays null.
                e.printStackTrace();
            }
        }
        return bmpUri;
    }


}
