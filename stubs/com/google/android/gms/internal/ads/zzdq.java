// Stand-in for play-services-ads' copy of ExoPlayer's AudioProcessor.UnhandledAudioFormatException.
package com.google.android.gms.internal.ads;

public final class zzdq extends Exception {
    public zzdq(String message, zzdp format) {
        super(message);
    }
}
