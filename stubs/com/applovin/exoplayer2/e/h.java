// Stand-in for AppLovin's copy of ExoPlayer's Extractor.
package com.applovin.exoplayer2.e;

public interface h {}
