// Stand-in for AppLovin's copy of an ExoPlayer MP4 extractor; f() gives its one-extractor array.
package com.applovin.exoplayer2.e.g;

import com.applovin.exoplayer2.e.h;

public final class e implements h {
    public static h[] f() {
        return new h[] {new e()};
    }
}
