/*
 * Wraps the support-library permission calls for fine location and SMS receipt. The check methods
 * return PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. The request methods show the
 * system prompt, and its answer arrives in the activity's onRequestPermissionsResult with the same
 * requestCode.
 */
package in.wellerio.reseller.utility;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class AppPermission {

    public static int checkLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    public static int checkSMSPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
    }

    public static void requestSMSPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.RECEIVE_SMS}, requestCode);
    }
}
