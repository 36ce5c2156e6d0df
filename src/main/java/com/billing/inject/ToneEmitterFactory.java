/*
 * Dagger factory that builds the emitter on demand: get forwards to provide, which pulls a tone
 * source and a logger factory from its providers and hands them to the module through the static
 * helper. The Singleton scope metadata tells the component to cache the result, but this factory
 * caches nothing itself, so each call builds a new emitter.
 */
package com.billing.inject;

import com.s.hr.ToneSource;
import com.stripe.hardware.audio.EmvAudioToneEmitter;
import com.stripe.logging.terminal.log.LoggerFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ToneEmitterFactory implements Factory<EmvAudioToneEmitter> {
   private final AudioModule module;

   private final Provider<ToneSource> terminalProvider;

   private final Provider<LoggerFactory> loggerFactoryProvider;

   public ToneEmitterFactory(AudioModule module, Provider<ToneSource> terminalProvider,
                             Provider<LoggerFactory> loggerFactoryProvider) {
      this.module = module;
      this.terminalProvider = terminalProvider;
      this.loggerFactoryProvider = loggerFactoryProvider;
   }

   @Override
   public EmvAudioToneEmitter get() {
      return provide();
   }

   public EmvAudioToneEmitter provide() {
      return provideToneEmitter(module, terminalProvider.get(), loggerFactoryProvider.get());
   }

   /**
    * Static so that generated components can call the module without a factory instance; a null
    * result from the module fails here rather than later, where the emitter is used.
    */
   public static EmvAudioToneEmitter provideToneEmitter(AudioModule instance,
                                                        ToneSource terminal, LoggerFactory loggerFactory) {
      return Preconditions.checkNotNullFromProvides(instance.provideToneEmitter(terminal, loggerFactory));
   }

   public static ToneEmitterFactory create(AudioModule module,
                                           Provider<ToneSource> terminalProvider, Provider<LoggerFactory> loggerFactoryProvider) {
      return new ToneEmitterFactory(module, terminalProvider, loggerFactoryProvider);
   }
}
