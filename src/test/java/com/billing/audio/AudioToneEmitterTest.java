package com.billing.audio;

import static org.junit.Assert.assertEquals;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.billing.inject.AudioModule;
import com.billing.inject.ToneEmitterFactory;
import com.billing.inject.ToneSourceFactory;
import com.s.hr.TestDurations;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class AudioToneEmitterTest {
   private final List<AudioTrack> tracks = new ArrayList<>();
   private final List<byte[]> written = new ArrayList<>();
   private final List<AudioFormat> formats = new ArrayList<>();
   private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (track, data, format) -> {
      tracks.add(track);
      written.add(data);
      formats.add(format);
   };

   @After
   public void removeListener() {
      ShadowAudioTrack.removeAudioDataListener(listener);
   }

   @Test
   public void aBeepWritesTheToneSamplesToATrackAndPlaysIt() {
      AudioManager audioManager = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
      // Wired as the component does: the tone source is reusable, the emitter a singleton.
      AudioModule module = new AudioModule();
      EmvAudioToneEmitter emitter = DoubleCheck.provider(ToneEmitterFactory.create(module,
            ToneSourceFactory.create(module, InstanceFactory.create(audioManager)),
            InstanceFactory.create(new LoggerFactory()))).get();
      ShadowAudioTrack.addAudioDataListener(listener);

      emitter.playTone(TestDurations.milliseconds(200), 1102.5, 0.5F);

      // No output rate is reported here, so the tone is at 44100 Hz: 8820 samples of 16 bits.
      assertEquals(1, written.size());
      byte[] data = written.get(0);
      assertEquals(17640, data.length);
      assertEquals(44100, formats.get(0).getSampleRate());
      assertEquals(AudioFormat.ENCODING_PCM_16BIT, formats.get(0).getEncoding());
      assertEquals(AudioFormat.CHANNEL_OUT_MONO, formats.get(0).getChannelMask());
      // 40 samples a period: the 10th is the crest, at half volume little-endian 16383.
      assertEquals((byte) 0xFF, data[20]);
      assertEquals((byte) 0x3F, data[21]);
      assertEquals(AudioTrack.PLAYSTATE_PLAYING, tracks.get(0).getPlayState());
   }
}
