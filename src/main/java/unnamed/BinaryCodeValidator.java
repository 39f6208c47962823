/*
 * A shared, stateless zzgpa whose zza returns true for 0 and 1 and false for every other int.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgpa;

public final class BinaryCodeValidator implements zzgpa {
    public static final zzgpa INSTANCE = new BinaryCodeValidator();

    @Override // com.google.android.gms.internal.ads.zzgpa
    public final boolean zza(int i) {
        return i == 0 || i == 1;
    }
}
