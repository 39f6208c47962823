/*
 * A shared, stateless zzgpa whose zza returns true only for the ints 0 through 4. Negative values
 * and values above 4 return false.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpa;

public final class SmallCodeValidator implements zzgpa {
    public static final zzgpa INSTANCE = new SmallCodeValidator();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean zza(int i) {
        if (i == 0 || i == 1 || i == 2 || i == 3) {
            return true;
        }
        return i == 4;
    }
}
