package com.s.hr;

import android.media.AudioTrack;

import org.jetbrains.annotations.NotNull;

/** Stops and releases a track once its playback marker is reached. */
public final class MarkerListener implements AudioTrack.OnPlaybackPositionUpdateListener {
   @Override
   public void onMarkerReached(@NotNull AudioTrack track) {
      // Releasing the track on the marker frees it once playback reaches that point.
      AudioTrackUtils.release(track);
   }

   /**
    * Periodic notifications are ignored.
    */
   @Override
   public void onPeriodicNotification(@NotNull AudioTrack track) {
   }
}
