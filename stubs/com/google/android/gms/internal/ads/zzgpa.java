// Stand-in for play-services-ads' copy of protobuf-lite Internal.EnumVerifier.
package com.google.android.gms.internal.ads;

public interface zzgpa {
    boolean zza(int value);
}
