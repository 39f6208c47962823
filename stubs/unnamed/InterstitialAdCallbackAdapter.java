// Stand-in for the play-services-ads mediation interstitial callback adapter.
package unnamed;

import com.google.android.gms.internal.ads.zzboe;

public final class InterstitialAdCallbackAdapter {
    public InterstitialAdCallbackAdapter(zzboe listener) {}
}
