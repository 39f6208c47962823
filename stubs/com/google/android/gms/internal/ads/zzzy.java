// Stand-in for play-services-ads' copy of ExoPlayer's BinarySearchSeeker.TimestampSearchResult.
package com.google.android.gms.internal.ads;

public final class zzzy {
    public static final zzzy zza = new zzzy(-3, -9223372036854775807L, -1);
    public final int type;
    public final long timestamp, position;

    private zzzy(int type, long timestamp, long position) {
        this.type = type;
        this.timestamp = timestamp;
        this.position = position;
    }

    public static zzzy zzd(long timestamp, long position) {
        return new zzzy(-1, timestamp, position);
    }

    public static zzzy zze(long position) {
        return new zzzy(0, -9223372036854775807L, position);
    }

    public static zzzy zzf(long timestamp, long position) {
        return new zzzy(-2, timestamp, position);
    }
}
