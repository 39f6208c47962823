package unnamed;

import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjw;

/**
 * Converts a start time into elapsed wall-clock milliseconds before reporting it.
 */
public final class LatencyReporterAdapter implements zzfjw {
    public final zzfit reporter;

    @Override // com.google.android.gms.internal.ads.zzfjw
    public final void zza(int i, long startMillis) {
        // For example, a start of 1000 with the current time at 1250 reports 250.
        this.reporter.zzd(i, System.currentTimeMillis() - startMillis);
    }

    @Override // com.google.android.gms.internal.ads.zzfjw
    public final void zzb(int i, long startMillis, String str) {
        this.reporter.zze(i, System.currentTimeMillis() - startMillis, str);
    }

    public LatencyReporterAdapter(zzfit reporter) {
        this.reporter = reporter;
    }
}
