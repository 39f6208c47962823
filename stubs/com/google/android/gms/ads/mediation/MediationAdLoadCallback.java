// Stand-in for the Google Mobile Ads mediation load callback.
package com.google.android.gms.ads.mediation;

import com.google.android.gms.ads.AdError;

public interface MediationAdLoadCallback {
    Object onSuccess(Object ad);

    void onFailure(String error);

    void onFailure(AdError error);
}
