/*
 * Captures an activity and its saved-state bundle at construction and replays onActivityCreated
 * with that pair on whichever lifecycle callback zza receives, so one object can deliver the same
 * event to any number of callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzauk;

public final class ActivityCreatedNotifier implements zzauk {
    public final Activity activity;
    public final Bundle savedInstanceState;

    public ActivityCreatedNotifier(LifecycleCallbackDispatcher dispatcher, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.savedInstanceState = bundle;
    }

    @Override // com.google.android.gms.internal.ads.zzauk
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.savedInstanceState);
    }
}
