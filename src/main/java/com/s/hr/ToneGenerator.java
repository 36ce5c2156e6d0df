/*
 * Synthesizes a sine tone into a PCM buffer and wraps it as an audio clip, using a sample rate
 * read once from the AudioManager at construction.
 */
package com.s.hr;

import android.media.AudioFormat;
import android.media.AudioManager;

import com.sdk.audio.AudioClip;

import org.jetbrains.annotations.NotNull;

/** Generates 16-bit mono PCM sine tones at the device's output sample rate. */
public final class ToneGenerator implements ToneSource {
   private final int sampleRate;

   public ToneGenerator(@NotNull AudioManager audioManager) {
      String sampleRateStr = audioManager.getProperty("android.media.property.OUTPUT_SAMPLE_RATE");
      Integer sampleRateParsed = sampleRateStr != null ? Integer.parseInt(sampleRateStr) : null;
      // a reported rate of 0 counts as missing
      Integer sampleRateOrDefault = sampleRateParsed != null && sampleRateParsed == 0 ? null : sampleRateParsed;
      // Falls back to 44100 Hz when the property is absent or reports 0; a non-numeric value makes
      // parseInt throw.
      this.sampleRate = sampleRateOrDefault != null ? sampleRateOrDefault : 44100;
   }

   @Override
   @NotNull
   public AudioClip generateTone(long duration, double frequency, float volume) {
      if (0.0F <= volume && volume <= 1.0F) {
         long durationMillis = DurationInterop.inWholeMilliseconds(duration);
         // The sample count is milliseconds times the rate over 1000, so 200 ms at 44100 Hz gives
         // 8820 samples and a 17640-byte buffer.
         int sampleCount = (int)((float)(durationMillis * this.sampleRate) / 1000.0F);
         byte[] bytes = new byte[sampleCount * 2];
         int idx = 0;
         for (int i = 0; i < sampleCount; i++) {
            // Each sample is sin(2π·i·frequency/rate) scaled by Short.MAX_VALUE times volume, so a
            // volume of 1 spans the full 16-bit range.
            short num = (short)((int)(Math.sin(i * 6.283185307179586D * (frequency / (double)this.sampleRate)) * Short.MAX_VALUE * (double)volume));
            // little-endian 16-bit sample
            bytes[idx] = (byte)(num & 255);
            bytes[idx + 1] = (byte)((num & 0xff00) >>> 8);
            idx += 2;
         }

         AudioFormat format = (new AudioFormat.Builder()).setSampleRate(this.sampleRate).setEncoding(2).setChannelMask(4).build();
         return DurationInterop.audioClip(format, duration, bytes);
      } else {
         throw new IllegalArgumentException("Volume must be between 0 and 1");
      }
   }
}
