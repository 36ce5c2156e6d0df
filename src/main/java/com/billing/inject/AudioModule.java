/*
 * Supplies audio objects to Dagger: a tone source built from the AudioManager, a context holder
 * wrapping the Application, and an emitter that plays through that tone source. The Reusable
 * bindings may be shared or rebuilt, while the Singleton emitter is created once per component.
 */
package com.billing.inject;

import android.app.Application;
import android.media.AudioManager;

import com.s.hr.ApplicationContextHolder;
import com.billing.audio.AudioToneEmitter;
import com.billing.audio.ContextHolder;
import com.s.hr.ToneGenerator;
import com.s.hr.ToneSource;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.Module;
import dagger.Provides;
import dagger.Reusable;

import javax.inject.Singleton;

import kotlin.jvm.internal.Reflection;

import org.jetbrains.annotations.NotNull;

@Module
public final class AudioModule {
   @Provides
   @Reusable
   @NotNull
   public final ToneSource provideToneSource(@NotNull AudioManager audioManager) {
      return new ToneGenerator(audioManager);
   }

   @Provides
   @Reusable
   @NotNull
   public final ContextHolder provideContextHolder(@NotNull Application application) {
      return new ApplicationContextHolder(application);
   }

   @Provides
   @Singleton
   @NotNull
   public final EmvAudioToneEmitter provideToneEmitter(@NotNull ToneSource terminal, @NotNull LoggerFactory logger) {
      // The logger is created for the emitter's own class, so its log lines are tagged with that
      // class rather than with this module.
      return new AudioToneEmitter(terminal, logger.create(Reflection.getOrCreateKotlinClass(AudioToneEmitter.class)));
   }
}
