// Stand-in for AppLovin's copy of ExoPlayer's ExtractorsFactory.
package com.applovin.exoplayer2.e;

import android.net.Uri;

import java.util.Map;

public interface l {
    h[] createExtractors();

    h[] a(Uri uri, Map map);
}
