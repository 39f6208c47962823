// Stand-in for the play-services-ads signals config of an ad response.
package com.google.android.gms.internal.ads;

public class zzbsb {
    public boolean zza;
    public String zzb;
}
