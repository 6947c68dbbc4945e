/*
 * Holds the system TelephonyManager, looked up by service name from the context passed to the
 * package-private constructor; @RequiresApi(26) limits it to API level 26 and above.
 */
package com.obromex.multisim.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.telephony.TelephonyManager;

@RequiresApi(26)
public class TelephonyService extends a {
    @NonNull
    private final TelephonyManager telephonyManager;

    TelephonyService(@NonNull Context context) {
        this.telephonyManager = (TelephonyManager) context.getSystemService("phone");
    }
}
