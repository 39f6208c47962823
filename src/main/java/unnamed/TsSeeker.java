/*
 * Finds a seek position in a transport stream for one packet id. zza reads a window of up to
 * 112800 bytes (600 packets of 188) from the position zzf reports. It scans the packets for
 * timestamps of pid, maps each one through timeAdjuster, and returns a zzzy result that depends on
 * how the times compare with the target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaae;
import com.google.android.gms.internal.ads.zzaap;
import com.google.android.gms.internal.ads.zzajv;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzzy;
import com.google.android.gms.internal.ads.zzzz;

import java.io.IOException;

public final class TsSeeker implements zzzz {

  public final int pid;

  public final zzfl timeAdjuster;

  public final zzfd buffer = new zzfd();

  public TsSeeker(int pid, zzfl timeAdjuster, int reserved) {
    this.pid = pid;
    this.timeAdjuster = timeAdjuster;
  }

  @Override
  public final zzzy zza(zzaap input, long targetTime) throws IOException {
    long inputPosition = input.zzf();
    // The window is the smaller of 112800 bytes and what remains up to zzd. For example, 5000
    // bytes left gives a 5000-byte read.
    int bytesToRead = (int) Math.min(112800, input.zzd() - inputPosition);
    this.buffer.zzC(bytesToRead);
    ((zzaae) input).zzm(this.buffer.zzH(), 0, bytesToRead, false);
    zzfd packetBuffer = this.buffer;
    int limit = packetBuffer.zzd();
    long lastPacketEnd = -1;
    int lastOffset = -1;
    // -9223372036854775807L marks "no timestamp yet" here, and marks a packet with no timestamp in
    // rawTime from zzajv.zzb.
    long lastTime = -9223372036854775807L;
    // Walk the 188-byte transport packets looking for timestamps around the target
    while (packetBuffer.zza() >= 188) {
      int packetStart = zzajv.zza(packetBuffer.zzH(), packetBuffer.zzc(), limit);
      int packetEnd = packetStart + 188;
      // A packet start too close to the window end to hold 188 bytes ends the scan.
      if (packetEnd > limit) {
        break;
      }
      long rawTime = zzajv.zzb(packetBuffer, packetStart, this.pid);
      if (rawTime != -9223372036854775807L) {
        long time = this.timeAdjuster.zzb(rawTime);
        // A packet past the target returns zzd with its time if it is the first timed packet,
        // otherwise zze at the last packet before the target. A packet within 100000 of the target
        // returns zze at its own offset. For example, target 500000 with times 200000 at offset 0
        // and 450000 at offset 188 gives zze(inputPosition + 188).
        if (time > targetTime) {
          if (lastTime == -9223372036854775807L) {
            return zzzy.zzd(time, inputPosition);
          }
          return zzzy.zze(inputPosition + lastOffset);
        } else if (100000 + time > targetTime) {
          return zzzy.zze(inputPosition + packetStart);
        } else {
          lastOffset = packetStart;
          lastTime = time;
        }
      }
      packetBuffer.zzF(packetEnd);
      lastPacketEnd = packetEnd;
    }
    // lastTime is only set in a loop pass that goes on to set lastPacketEnd, so here lastPacketEnd
    // is a real packet end. zza is returned when the window held no timestamp for pid.
    if (lastTime != -9223372036854775807L) {
      return zzzy.zzf(lastTime, inputPosition + lastPacketEnd);
    }
    return zzzy.zza;
  }

  @Override
  public final void zzb() {
    this.buffer.zzD(zzfn.zzf, 0);
  }
}
