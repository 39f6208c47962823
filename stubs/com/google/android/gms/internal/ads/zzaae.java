// Stand-in for play-services-ads' copy of ExoPlayer's DefaultExtractorInput; hands on to it.
package com.google.android.gms.internal.ads;

import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.upstream.DataReader;

import java.io.IOException;

public final class zzaae implements zzaap {
    private final DefaultExtractorInput input;

    public zzaae(DataReader reader, long position, long length) {
        input = new DefaultExtractorInput(reader, position, length);
    }

    @Override
    public long zzf() {
        return input.getPosition();
    }

    @Override
    public long zzd() {
        return input.getLength();
    }

    public boolean zzm(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
        return input.peekFully(target, offset, length, allowEndOfInput);
    }
}
