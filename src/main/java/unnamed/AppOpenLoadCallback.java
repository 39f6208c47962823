/*
 * Passes the result of an app-open ad load to its zzdtt owner, tagging each result with the
 * request id given at construction.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.internal.ads.zzdtt;

public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final zzdtt owner;
    public final String adUnitId;
    public final String requestId;

    public AppOpenLoadCallback(zzdtt owner, String adUnitId, String requestId) {
        this.owner = owner;
        this.adUnitId = adUnitId;
        this.requestId = requestId;
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        this.owner.zzg(this.adUnitId, appOpenAd, this.requestId);
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Failures do not carry the ad unit id: the error is first converted by zzc, then handed
        // with the request id to the static zzd.
        zzdtt.zzd(this.owner, zzdtt.zzc(loadAdError), this.requestId);
    }
}
