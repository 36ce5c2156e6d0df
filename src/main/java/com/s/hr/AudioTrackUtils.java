/*
 * Audio track helpers: a frame-size calculation for an AudioFormat and a stop-then-release
 * shutdown for an AudioTrack, each exposed through a public wrapper.
 */
package com.s.hr;

import android.media.AudioFormat;
import android.media.AudioTrack;

public final class AudioTrackUtils {
   private static final int getFrameSize(AudioFormat $this$frameSize) {
      // From API 29 the platform reports the frame size; on earlier versions it is sample bytes
      // times channels, so 16-bit stereo gives 2 × 2 = 4 and a non-PCM encoding gives 0.
      return android.os.Build.VERSION.SDK_INT >= 29 ? $this$frameSize.getFrameSizeInBytes() : encodingBytes($this$frameSize) * $this$frameSize.getChannelCount();
   }

   // bytes per sample for the PCM encodings; 0 for any other encoding
   private static final int encodingBytes(AudioFormat $this$encodingBytes) {
      switch($this$encodingBytes.getEncoding()) {
         case 2:
            return 2;
         case 3:
            return 1;
         case 4:
            return 4;
         default:
            return 0;
      }
   }

   private static final void stopAndRelease(AudioTrack $this$release) {
      $this$release.stop();
      $this$release.release();
   }

   public static final int frameSizeInBytes(AudioFormat format) {
      return getFrameSize(format);
   }

   public static final void release(AudioTrack $this$release) {
      stopAndRelease($this$release);
   }
}
