/*
 * Holds the system ConnectivityManager, looked up by service name from the context passed to the
 * package-private constructor.
 */
package com.obromex.multisim.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.annotation.NonNull;

public class ConnectivityService extends a {
    @NonNull
    private final ConnectivityManager connectivityManager;

    ConnectivityService(@NonNull Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
    }
}
