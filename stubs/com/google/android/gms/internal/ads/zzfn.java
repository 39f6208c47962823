// Stand-in for play-services-ads' copy of ExoPlayer's Util (its empty byte array).
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.util.Util;

public final class zzfn {
    public static final byte[] zzf = Util.EMPTY_BYTE_ARRAY;
}
