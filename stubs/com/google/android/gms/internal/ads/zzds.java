// Stand-in for play-services-ads' copy of ExoPlayer's BaseAudioProcessor: configure, flush, queue input, output.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class zzds {
    protected zzdp zzb = zzdp.zza, zzc = zzdp.zza;
    private zzdp pendingInput = zzdp.zza, pendingOutput = zzdp.zza;
    private ByteBuffer output;

    public final zzdp configure(zzdp format) throws zzdq {
        pendingInput = format;
        return pendingOutput = zzi(format);
    }

    public final void flush() {
        zzb = pendingInput;
        zzc = pendingOutput;
        zzk();
    }

    /**
     * Keeps the buffer once returned, unlike ExoPlayer's BaseAudioProcessor, which swaps in an
     * empty buffer.
     */
    public final ByteBuffer getOutput() {
        return output;
    }

    protected final ByteBuffer zzj(int size) {
        return output = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
    }

    public abstract void zze(ByteBuffer input);

    protected abstract zzdp zzi(zzdp format) throws zzdq;

    protected void zzk() {}

    protected void zzm() {}
}
