/*
 * Holds an activity and its saved-state bundle so the activity-created lifecycle event can be
 * delivered later. zza passes both, unchanged, to onActivityCreated on the callbacks object it
 * receives, and it can be called for any number of listeners.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzarf;

public final class ActivityCreatedEvent implements zzarf {
    public final Activity activity;
    public final Bundle bundle;

    public ActivityCreatedEvent(CreatedEventSource source, Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override // com.google.android.gms.internal.ads.zzarf
    public final void zza(Application.ActivityLifecycleCallbacks activityLifecycleCallbacks) {
        activityLifecycleCallbacks.onActivityCreated(this.activity, this.bundle);
    }
}
