/*
 * Shared predicate that accepts exactly the ints 0 through 4. For example, 4 passes while 5 and -1
 * fail.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpa;

public final class ValueRangeFilter implements zzgpa {
    public static final zzgpa instance = new ValueRangeFilter();

    @Override
    public final boolean zza(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }
}
