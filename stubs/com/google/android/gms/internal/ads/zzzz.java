// Stand-in for play-services-ads' copy of ExoPlayer's BinarySearchSeeker.TimestampSeeker.
package com.google.android.gms.internal.ads;

import java.io.IOException;

public interface zzzz {
    zzzy zza(zzaap input, long targetTimestamp) throws IOException;

    void zzb();
}
