// Stand-in for play-services-ads' copy of ExoPlayer's TsUtil; hands on to it.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.extractor.ts.TsUtil;

public final class zzajv {
    public static int zza(byte[] data, int start, int limit) {
        return TsUtil.findSyncBytePosition(data, start, limit);
    }

    public static long zzb(zzfd packet, int packetStart, int pcrPid) {
        return TsUtil.readPcrFromPacket(packet.array, packetStart, pcrPid);
    }
}
