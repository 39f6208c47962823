// Stand-in for the play-services-ads latency sink that gets elapsed times.
package com.google.android.gms.internal.ads;

public interface zzfit {
    void zzd(int event, long elapsedMillis);

    void zze(int event, long elapsedMillis, String extra);
}
