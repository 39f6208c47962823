// Stand-in for the play-services-ads mediation adapter wrapper; keeps the loaded interstitial.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.mediation.MediationInterstitialAd;

public class zzbqh {
    public MediationInterstitialAd zza;

    public static void zzd(zzbqh adapter, MediationInterstitialAd ad) {
        adapter.zza = ad;
    }
}
