/*
 * Holds an activity and its outgoing state bundle so the save-instance-state lifecycle event can
 * be delivered later. zza hands both to onActivitySaveInstanceState on the callbacks object it is
 * given, so each listener writes into this same Bundle instance.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivitySaveStateEvent implements zzauk {
    public final Activity activity;
    public final Bundle bundle;

    public ActivitySaveStateEvent(LifecycleCallbackDispatcher source, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override // com.google.android.gms.internal.ads.zzauk
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivitySaveInstanceState(this.activity, this.bundle);
    }
}
