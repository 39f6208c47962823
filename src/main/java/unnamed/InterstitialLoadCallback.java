/*
 * Bridges a mediation adapter's interstitial load result to the ads SDK's load callback. When
 * onSuccess gets a real ad, it hands the ad to zzbqh.zzd with the adapter, reports success through
 * zzg and returns an InterstitialAdCallbackAdapter built on adapterListener. A null ad is reported
 * as a failure through zze instead. Both onFailure overloads end at zzf; the string overload first
 * wraps the message in an AdError with code 0 and domain "undefined".
 */
package unnamed;

import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzbpm;
import com.google.android.gms.internal.ads.zzbqh;
import com.google.android.gms.internal.ads.zzbzt;

public final class InterstitialLoadCallback implements MediationAdLoadCallback {
    public final zzbqh adapter;
    public final zzbpm loadCallback;
    public final zzboe adapterListener;

    public InterstitialLoadCallback(zzbqh adapter, zzbpm loadCallback, zzboe adapterListener) {
        this.adapter = adapter;
        this.loadCallback = loadCallback;
        this.adapterListener = adapterListener;
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    @Nullable
    public final Object onSuccess(Object ad) {
        // The cast comes before the null check, so an object of another type throws
        // ClassCastException while null passes through to the failure branch.
        MediationInterstitialAd interstitialAd = (MediationInterstitialAd) ad;
        if (interstitialAd == null) {
            zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");
            try {
                this.loadCallback.zze("Adapter returned null.");
                return null;
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
                return null;
            }
        } else {
            // A RemoteException from either call is only logged, and the callback adapter is still
            // returned.
            try {
                zzbqh.zzd(this.adapter, interstitialAd);
                this.loadCallback.zzg();
            } catch (RemoteException e) {
                zzbzt.zzh("", e);
            }
            return new InterstitialAdCallbackAdapter(this.adapterListener);
        }
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(String str) {
        onFailure(new AdError(0, str, "undefined"));
    }

    @Override // com.google.android.gms.ads.mediation.MediationAdLoadCallback
    public final void onFailure(AdError adError) {
        try {
            this.loadCallback.zzf(adError.zza());
        } catch (RemoteException e) {
            zzbzt.zzh("", e);
        }
    }
}
