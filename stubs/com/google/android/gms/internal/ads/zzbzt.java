// Stand-in for the play-services-ads logging util.
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class zzbzt {
    public static void zzj(String message) {
        Log.w("Ads", message);
    }

    public static void zzh(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
