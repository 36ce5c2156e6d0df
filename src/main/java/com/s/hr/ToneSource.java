package com.s.hr;

import org.jetbrains.annotations.NotNull;

/**
 * The duration argument is a Kotlin Duration passed as its raw long.
 */
public interface ToneSource {
   @NotNull
   Tone generateTone(long duration, double frequency, float volume);
}
