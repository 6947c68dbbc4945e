/*
 * Shows a dialog built from the dialog_error_message layout, with the given title and message and
 * an OK button that dismisses it. Any exception while building or showing the dialog is printed
 * and reported to Crashlytics instead of being thrown to the caller. For example, a context that
 * cannot host a dialog window leads to a logged report and no dialog.
 */
package in.wellerio.reseller.utility;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;

import in.wellerio.reseller.R;

public class ErrorAlertDialog {
    public void showAlertDialog(Context activity, String title, String message) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            // Inflated with a null parent because the builder takes over the view, so layout
            // parameters on the layout's root element are not applied.
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_error_message, null);
            builder.setView(dialogView);

            TextView titleText = (TextView) dialogView.findViewById(R.id.title_textview);
            TextView msgText = (TextView) dialogView.findViewById(R.id.message_textview);
            titleText.setText(title);
            msgText.setText(message);
            Button okBtn = (Button) dialogView.findViewById(R.id.ok_button);

            // The dialog is created before the listener is attached so that the click handler can
            // capture it in this final local.
            final AlertDialog alertDialog = builder.create();
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });

            // A transparent window background replaces the default dialog frame, so only the
            // inflated layout's own background shows.
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Window enter and exit animations are taken from the DialogTheme style.
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Crashlytics.logException(e);
        }
    }
}
