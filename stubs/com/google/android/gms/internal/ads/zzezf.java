// Stand-in for the play-services-ads ad response (only its signals field).
package com.google.android.gms.internal.ads;

public class zzezf {
    public zzbsb zzae;
}
