package unnamed;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValueRangeFilter implements zzgpa {
    public static final zzgpa instance = new ValueRangeFilter();

    @Override
    public final boolean zza(int channelMask) {
        // True only for 0 through 4 inclusive; negatives and values above 4 are rejected.
        return channelMask == 0 || channelMask == 1 || channelMask == 2 || channelMask == 3 || channelMask == 4;
    }
}
