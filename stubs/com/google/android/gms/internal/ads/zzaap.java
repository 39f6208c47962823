// Stand-in for play-services-ads' copy of ExoPlayer's ExtractorInput.
package com.google.android.gms.internal.ads;

public interface zzaap {
    long zzf();

    long zzd();
}
