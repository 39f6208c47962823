// Stand-in for the UMP consent SDK component builder interface.
package com.google.android.gms.internal.consent_sdk;

public interface zzas {
    zzas zza(zzbc module);

    zzat zzb();
}
