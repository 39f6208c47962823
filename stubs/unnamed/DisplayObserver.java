// Stand-in for play-services-ads' copy of ExoPlayer's VideoFrameReleaseHelper.DisplayHelper.
package unnamed;

import com.google.android.gms.internal.ads.zzyr;

public interface DisplayObserver {
    void register(zzyr listener);

    void zza();
}
