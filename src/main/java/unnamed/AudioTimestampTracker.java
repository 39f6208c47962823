/*
 * Polls an AudioTrack for its playback timestamp and widens the frame position past counter wraps.
 * updateTimestamp refills one reused AudioTimestamp and, on success, updates the wrap count and
 * extended position that the getters read. Call updateTimestamp first: before any success both
 * getters return 0.
 */
package unnamed;

import android.media.AudioTimestamp;
import android.media.AudioTrack;

import androidx.annotation.RequiresApi;

@RequiresApi(19)
public final class AudioTimestampTracker {
    public long lastFramePosition;
    public long wrapCount;
    public final AudioTrack audioTrack;
    public final AudioTimestamp audioTimestamp;
    public long extendedFramePosition = 0;

    public AudioTimestampTracker(AudioTrack audioTrack) {
        this.audioTrack = audioTrack;
        this.audioTimestamp = new AudioTimestamp();
    }

    public final long getExtendedFramePosition() {
        return this.extendedFramePosition;
    }

    public final long getTimeMicros() {
        // Integer division truncates, so 1999 ns reads as 1 µs.
        return this.audioTimestamp.nanoTime / 1000;
    }

    public final boolean updateTimestamp() {
        boolean updated = this.audioTrack.getTimestamp(this.audioTimestamp);
        if (updated) {
            long framePosition = this.audioTimestamp.framePosition;
            // A smaller position than last time means the 32-bit frame counter wrapped around
            if (this.lastFramePosition > framePosition) {
                this.wrapCount++;
            }
            this.lastFramePosition = framePosition;
            // Example: last 4294967000, now 100 gives wrapCount 1 and extended 100 + 4294967296 =
            // 4294967396.
            this.extendedFramePosition = framePosition + (this.wrapCount << 32);
        }
        return updated;
    }
}
