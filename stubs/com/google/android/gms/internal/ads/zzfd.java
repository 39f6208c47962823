// Stand-in for play-services-ads' copy of ExoPlayer's ParsableByteArray; hands on to it.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.ParsableByteArray;

public final class zzfd {
    final ParsableByteArray array = new ParsableByteArray();

    public void zzC(int limit) {
        array.reset(limit);
    }

    public byte[] zzH() {
        return array.getData();
    }

    public int zzd() {
        return array.limit();
    }

    public int zza() {
        return array.bytesLeft();
    }

    public int zzc() {
        return array.getPosition();
    }

    public void zzF(int position) {
        array.setPosition(position);
    }

    public void zzD(byte[] data, int limit) {
        array.reset(data, limit);
    }
}
