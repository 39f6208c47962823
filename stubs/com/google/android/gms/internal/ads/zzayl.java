// Stand-in for the play-services-ads channel-mask lookup; hands on to ExoPlayer's Util.getAudioTrackChannelConfig.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.Util;

public final class zzayl {
    public static int zza(int channelCount) {
        return Util.getAudioTrackChannelConfig(channelCount);
    }
}
