// Stand-in for the play-services-ads binder listener of a mediation interstitial load.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.AdError;

public interface zzbpm {
    void zze(String error) throws RemoteException;

    void zzg() throws RemoteException;

    void zzf(AdError error) throws RemoteException;
}
