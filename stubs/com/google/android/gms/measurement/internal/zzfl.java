// Stand-in for the measurement SDK's persisted log-sample store; keeps the last entry.
package com.google.android.gms.measurement.internal;

public final class zzfl {
    public String zza;

    public void zzb(String value, long weight) {
        zza = value;
    }
}
