// Stand-in for a play-services-ads event that replays one lifecycle call on a callback.
package com.google.android.gms.internal.ads;

import android.app.Application;

public interface zzarf {
    void zza(Application.ActivityLifecycleCallbacks callbacks);
}
