/*
 * Attaches a player's metrics log session to an AudioTrack on API 31 and later. When the player
 * yields LOG_SESSION_ID_NONE, the track's session is left untouched.
 */
package unnamed;

import android.media.AudioTrack;
import android.media.metrics.LogSessionId;

import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import com.google.android.gms.internal.ads.zzof;

@RequiresApi(31)
public final class AudioTrackSessionHelper {
    @DoNotInline
    public static void setLogSession(AudioTrack audioTrack, zzof playerId) {
        LogSessionId logSessionId = playerId.zza();
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            audioTrack.setLogSessionId(logSessionId);
        }
    }
}
