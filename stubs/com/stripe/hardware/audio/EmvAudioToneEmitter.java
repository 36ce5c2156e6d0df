// Stand-in for the terminal maker's audio tone emitter interface (part of its SDK, not to be had
// here). Only what AudioModule and AudioToneEmitter use.
package com.stripe.hardware.audio;

public interface EmvAudioToneEmitter {
   /**
    * Plays a tone. The duration is a Kotlin Duration passed as its raw long, as ToneSource takes it.
    */
   void playTone(long duration, double frequency, float volume);
}
