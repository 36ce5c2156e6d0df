package com.billing.audio;

import android.media.AudioTrack;

import com.s.hr.AudioTrackUtils;
import com.s.hr.MarkerListener;
import com.s.hr.ToneSource;
import com.sdk.audio.AudioClip;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Plays the tones of its source: each tone is written to a static AudioTrack, which releases
 * itself once playback reaches the tone's last frame.
 */
public final class AudioToneEmitter implements EmvAudioToneEmitter {
   @NotNull
   private final ToneSource toneSource;

   @NotNull
   private final Logger logger;

   public AudioToneEmitter(@NotNull ToneSource toneSource, @NotNull Logger logger) {
      this.toneSource = toneSource;
      this.logger = logger;
   }

   @Override
   public void playTone(long duration, double frequency, float volume) {
      AudioClip tone = toneSource.generateTone(duration, frequency, volume);
      AudioTrack track = tone.createAudioTrack();
      // The marker is set in frames: the tone's bytes over the bytes of one frame.
      track.setNotificationMarkerPosition(tone.getData().length / AudioTrackUtils.frameSizeInBytes(tone.getFormat()));
      track.setPlaybackPositionUpdateListener(new MarkerListener());
      logger.d("Playing a " + frequency + " Hz tone of " + tone.getData().length + " bytes");
      track.play();
   }
}
