/*
 * Turns start timestamps into elapsed times. Both zzfjw methods subtract the given start from the
 * current wall-clock millis and forward the difference, plus the extra string in zzb, to the
 * wrapped zzfit.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfit;
import com.google.android.gms.internal.ads.zzfjw;

public final class LatencyReporterAdapter implements zzfjw {
    public final zzfit reporter;

    @Override // com.google.android.gms.internal.ads.zzfjw
    public final void zza(int event, long startMillis) {
        // Example: start 1000 and now 1250 reports 250. A start later than now gives a negative
        // value.
        this.reporter.zzd(event, System.currentTimeMillis() - startMillis);
    }

    @Override // com.google.android.gms.internal.ads.zzfjw
    public final void zzb(int event, long startMillis, String extra) {
        this.reporter.zze(event, System.currentTimeMillis() - startMillis, extra);
    }

    public LatencyReporterAdapter(zzfit reporter) {
        this.reporter = reporter;
    }
}
