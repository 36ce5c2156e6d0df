/*
 * Dagger factory for the tone source: provide fetches an AudioManager from its provider, passes it
 * to the module and rejects a null result. It also holds a static counter and a cached value for
 * nextSeed, which the factory path does not use.
 */
package com.billing.inject;

import android.media.AudioManager;
import android.os.Process;

import com.s.hr.ToneSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
@DaggerGenerated
public final class ToneSourceFactory implements Factory<ToneSource> {
   private static final int modulus = 8600726;

   public static int cachedSeed;

   public static int counter;

   private final AudioModule module;

   private final Provider<AudioManager> managerProvider;

   public ToneSourceFactory(AudioModule module, Provider<AudioManager> managerProvider) {
      this.module = module;
      this.managerProvider = managerProvider;
   }

   @Override
   public ToneSource get() {
      return provide();
   }

   public ToneSource provide() {
      return provideToneSource(module, managerProvider.get());
   }

   public static ToneSourceFactory create(AudioModule module, Provider<AudioManager> managerProvider) {
      return new ToneSourceFactory(module, managerProvider);
   }

   public static ToneSource provideToneSource(AudioModule instance, AudioManager manager) {
      return Preconditions.checkNotNullFromProvides(instance.provideToneSource(manager));
   }

   // refreshes the cached process start uptime once every 8600726 calls
   public static int nextSeed() {
      // Worked case: on the first call the counter is 0, so the value is refreshed; calls 2
      // through 8600726 return the cached value, and the next refresh happens on call 8600727,
      // when the counter again divides evenly.
      int seed = counter % modulus;
      ++counter;
      if (seed == 0) {
         cachedSeed = (int) Process.getStartUptimeMillis();
      }

      return cachedSeed;
   }
}
