/*
 * Shows a fixed sample title and message in an ErrorAlertDialog whenever a broadcast reaches this
 * receiver, ignoring the intent's contents.
 */
package in.wellerio.reseller.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class AlertBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ErrorAlertDialog errorAlertDialog = new ErrorAlertDialog();
        errorAlertDialog.showAlertDialog(context, "Sample Alert", "Sample Message");
    }
}
