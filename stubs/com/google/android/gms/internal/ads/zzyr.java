// Stand-in for play-services-ads' copy of the display listener of ExoPlayer's VideoFrameReleaseHelper.
package com.google.android.gms.internal.ads;

public final class zzyr {
    public final zzyx zza;

    public zzyr(zzyx helper) {
        zza = helper;
    }
}
