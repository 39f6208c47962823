// Stand-in for play-services-ads' copy of ExoPlayer's TimestampAdjuster; hands on to it.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.TimestampAdjuster;

public final class zzfl {
    private final TimestampAdjuster adjuster;

    public zzfl(long firstSampleTimestampUs) {
        adjuster = new TimestampAdjuster(firstSampleTimestampUs);
    }

    public long zzb(long pts90Khz) {
        return adjuster.adjustTsTimestamp(pts90Khz);
    }
}
