/*
 * Contract for turning a duration, frequency and volume into a playable audio clip.
 */
package com.s.hr;

import com.sdk.audio.AudioClip;

import org.jetbrains.annotations.NotNull;

public interface ToneSource {
   @NotNull
   AudioClip generateTone(long duration, double frequency, float volume);
}
