/*
 * A single shared predicate that accepts an int only when zzayl.zza maps it to a nonzero value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzayl;
import com.google.android.gms.internal.ads.zzgpa;

public final class NonZeroFilter implements zzgpa {
    public static final zzgpa instance = new NonZeroFilter();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean zza(int channelCount) {
        return zzayl.zza(channelCount) != 0;
    }
}
