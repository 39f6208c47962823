// Stand-in for the play-services-ads app-open ad loader that gets AppOpenLoadCallback's results.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public interface zzdtt {
    void zzg(String adUnitId, AppOpenAd ad, String requestId);

    void zzh(String error, String requestId);

    static String zzc(LoadAdError error) {
        return error.message;
    }

    static void zzd(zzdtt loader, String error, String requestId) {
        loader.zzh(error, requestId);
    }
}
