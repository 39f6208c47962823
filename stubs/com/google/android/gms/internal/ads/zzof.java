// Stand-in for play-services-ads' copy of ExoPlayer's PlayerId (its log session id).
package com.google.android.gms.internal.ads;

import android.media.metrics.LogSessionId;

public final class zzof {
    private final LogSessionId logSessionId;

    public zzof(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }

    public LogSessionId zza() {
        return logSessionId;
    }
}
