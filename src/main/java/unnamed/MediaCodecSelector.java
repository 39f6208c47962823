/*
 * Gives index-based access to a set of MediaCodecInfo entries, plus checks that classify a codec
 * as hardware or software from two strings and its capabilities.
 */
package unnamed;

import android.media.MediaCodecInfo;

public interface MediaCodecSelector {
    MediaCodecInfo getCodecInfo(int i);

    int getCodecCount();

    boolean isHardwareCodec(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);

    boolean isSecure();

    boolean isSoftwareCodec(String str, String str2, MediaCodecInfo.CodecCapabilities codecCapabilities);
}
