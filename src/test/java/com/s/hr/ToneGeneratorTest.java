package com.s.hr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.sdk.audio.AudioClip;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToneGeneratorTest {
   private static ToneGenerator reporting(String outputSampleRate) {
      return new ToneGenerator(new AudioManager(RuntimeEnvironment.getApplication()) {
         @Override
         public String getProperty(String key) {
            return AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE.equals(key) ? outputSampleRate : null;
         }
      });
   }

   private static AudioClip tone(ToneGenerator generator, long millis, double frequency, float volume) {
      return generator.generateTone(TestDurations.milliseconds(millis), frequency, volume);
   }

   @Test
   public void usesTheReportedOutputRateElseFallsBackTo44100() {
      AudioClip at48k = tone(reporting("48000"), 200, 1000.0, 1.0F);
      assertEquals(48000, at48k.getFormat().getSampleRate());
      assertEquals(19200, at48k.getData().length);

      for (String missing : new String[] {null, "0"}) {
         AudioClip fallback = tone(reporting(missing), 200, 1000.0, 1.0F);
         assertEquals(44100, fallback.getFormat().getSampleRate());
         assertEquals(17640, fallback.getData().length);
      }

      assertThrows(NumberFormatException.class, () -> reporting("48 kHz"));
   }

   @Test
   public void samplesAreTheSineScaledByVolumeInLittleEndian() {
      // 1000 Hz at 48000 Hz: 48 samples a period, 1 ms is one period.
      byte[] data = tone(reporting("48000"), 1, 1000.0, 0.5F).getData();
      assertEquals(96, data.length);
      assertArrayEquals(new byte[] {0, 0}, new byte[] {data[0], data[1]});
      // crest and trough at half volume: 16383 and -16383
      assertArrayEquals(new byte[] {(byte) 0xFF, 0x3F}, new byte[] {data[24], data[25]});
      assertArrayEquals(new byte[] {0x01, (byte) 0xC0}, new byte[] {data[72], data[73]});

      assertArrayEquals(new byte[96], tone(reporting("48000"), 1, 1000.0, 0.0F).getData());
   }

   @Test
   public void rejectsAVolumeOutsideZeroToOne() {
      ToneGenerator generator = reporting("48000");
      assertEquals(96, tone(generator, 1, 1000.0, 1.0F).getData().length);
      for (float volume : new float[] {-0.01F, 1.01F, Float.NaN}) {
         assertThrows(IllegalArgumentException.class, () -> tone(generator, 1, 1000.0, volume));
      }
   }

   @Test
   public void concatJoinsTonesOfOneFormatOnly() {
      AudioClip first = tone(reporting("48000"), 1, 1000.0, 1.0F);
      AudioClip second = tone(reporting("48000"), 1, 2000.0, 0.5F);
      AudioClip both = first.concat(second);
      assertEquals(first.getFormat(), both.getFormat());
      assertArrayEquals(first.getData(), Arrays.copyOfRange(both.getData(), 0, 96));
      assertArrayEquals(second.getData(), Arrays.copyOfRange(both.getData(), 96, 192));

      AudioClip other = tone(reporting(null), 1, 1000.0, 1.0F);
      assertThrows(IllegalArgumentException.class, () -> first.concat(other));
   }

   @Test
   public void theMarkerStopsAndReleasesTheTrack() {
      AudioTrack track = tone(reporting("48000"), 1, 1000.0, 1.0F).createAudioTrack();
      track.play();
      MarkerListener listener = new MarkerListener();

      listener.onPeriodicNotification(track);
      assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());

      listener.onMarkerReached(track);
      assertEquals(AudioTrack.PLAYSTATE_STOPPED, track.getPlayState());
      assertEquals(AudioTrack.STATE_UNINITIALIZED, track.getState());
   }
}
