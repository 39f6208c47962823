// Stand-in for play-services-ads' copy of ExoPlayer's VideoFrameReleaseHelper: keeps the display it is handed.
package com.google.android.gms.internal.ads;

import android.view.Display;

public final class zzyx {
    public Display display;

    public static void zzb(zzyx helper, Display display) {
        helper.display = display;
    }
}
