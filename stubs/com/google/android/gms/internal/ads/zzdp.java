// Stand-in for play-services-ads' copy of ExoPlayer's AudioProcessor.AudioFormat; bytes per frame from ExoPlayer.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.audio.AudioProcessor;

public final class zzdp {
    public static final zzdp zza = new zzdp(-1, -1, -1);
    public final int zzb, zzc, zzd, zze;

    public zzdp(int sampleRate, int channelCount, int encoding) {
        zzb = sampleRate;
        zzc = channelCount;
        zzd = encoding;
        zze = new AudioProcessor.AudioFormat(sampleRate, channelCount, encoding).bytesPerFrame;
    }
}
