/*
 * Wraps the system WindowManager as a DisplayObserver. create looks the service up from a Context
 * and returns null when it is absent, so callers must handle null. register passes the listener's
 * zza field and the default display to zzyx.zzb, and zza does nothing.
 */
package unnamed;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzyr;
import com.google.android.gms.internal.ads.zzyx;

public final class DisplayInfoProvider implements DisplayObserver {

    public final WindowManager windowManager;

    public DisplayInfoProvider(WindowManager windowManager) {
        this.windowManager = windowManager;
    }

    @Nullable
    public static DisplayObserver create(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            return new DisplayInfoProvider(windowManager);
        }
        return null;
    }

    @Override
    public final void register(zzyr listener) {
        // The display is fetched fresh on each register call rather than stored.
        Display defaultDisplay = windowManager.getDefaultDisplay();
        zzyx.zzb(listener.zza, defaultDisplay);
    }

    @Override
    public final void zza() {
    }
}
