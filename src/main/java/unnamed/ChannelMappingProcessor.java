/*
 * Keeps, drops or reorders channels of interleaved 16-bit PCM audio using an index map.
 * setPendingChannelMap stores a map, and zzi checks it against the input format, returning the
 * output format, or zzdp.zza when no map is set or the map changes nothing. zzk makes the pending
 * map the active one, and zze then copies the selected samples of each input frame into the
 * output. zzm clears both maps.
 */
package unnamed;

import android.media.AudioFormat;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzdp;
import com.google.android.gms.internal.ads.zzdq;
import com.google.android.gms.internal.ads.zzds;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class ChannelMappingProcessor extends zzds {
   @Nullable
   public int[] pendingChannelMap;
   @Nullable
   public int[] channelMap;

   // Copies the mapped 16-bit channels of every input frame into the output buffer
   @Override
   public final void zze(ByteBuffer inputBuffer) {
      // The active map is set only by zzk, so this throws NullPointerException if zzk has not run
      // with a non-null pending map.
      int[] channelMap = this.channelMap;
      Objects.requireNonNull(channelMap);
      int position = inputBuffer.position();
      int limit = inputBuffer.limit();
      int remaining = limit - position;
      // Output size is the input frame count times zzc.zze bytes; for example, 400 remaining bytes
      // with zzb.zze = 4 and zzc.zze = 2 gives 100 frames and 200 bytes.
      ByteBuffer output = this.zzj((remaining / zzb.zze) * zzc.zze);
      int length = channelMap.length;

      for(int i = position; i < limit; i += zzb.zze) {
         for(int channel = 0; channel < length; ++channel) {
            // Each sample is two bytes, so map entry k reads the sample at byte offset 2k in the
            // frame; map {1, 0} on stereo writes the right sample, then the left.
            output.putShort(inputBuffer.getShort(i + 2 * channelMap[channel]));
         }
      }

      ((Buffer)inputBuffer).position(limit);
      ((Buffer)output).flip();
   }

   @Override
   public final zzdp zzi(zzdp inputAudioFormat) throws zzdq {
      int[] pendingChannelMap = this.pendingChannelMap;
      if (pendingChannelMap == null) {
         return zzdp.zza;
      } else if (inputAudioFormat.zzd != AudioFormat.ENCODING_PCM_16BIT) {
         throw new zzdq("Unhandled input format:", inputAudioFormat);
      } else {
         // A map whose length differs from the input channel count always counts as a change, even
         // if its leading entries are in order.
         boolean changed = inputAudioFormat.zzc != pendingChannelMap.length;

         for(int i = 0; i < pendingChannelMap.length; ++i) {
            int channel = pendingChannelMap[i];
            if (channel >= inputAudioFormat.zzc) {
               throw new zzdq("Unhandled input format:", inputAudioFormat);
            }

            // Any entry not equal to its own position marks a change, so only an identity map of
            // full length returns zzdp.zza.
            changed |= channel != i;
         }

         if (changed) {
            return new zzdp(inputAudioFormat.zzb, pendingChannelMap.length, AudioFormat.ENCODING_PCM_16BIT);
         } else {
            return zzdp.zza;
         }
      }
   }

   public final void setPendingChannelMap(@Nullable int[] channelMap) {
      this.pendingChannelMap = channelMap;
   }

   @Override
   public final void zzk() {
      this.channelMap = this.pendingChannelMap;
   }

   @Override
   public final void zzm() {
      this.channelMap = null;
      this.pendingChannelMap = null;
   }
}
