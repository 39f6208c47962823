// Stand-in for the play-services-ads latency reporter interface.
package com.google.android.gms.internal.ads;

public interface zzfjw {
    void zza(int event, long startMillis);

    void zzb(int event, long startMillis, String extra);
}
