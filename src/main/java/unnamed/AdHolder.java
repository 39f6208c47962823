/*
 * Pairs one ad configuration object with one listener object, kept in final fields for other code
 * to read.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzqq;
import com.google.android.gms.internal.ads.zzuy;

public final class AdHolder {
    public final zzqq adListener;
    public final zzam adConfig;

    public AdHolder(zzam adConfig, zzqq adListener, zzuy unused) {
        this.adConfig = adConfig;
        this.adListener = adListener;
    }
}
