/*
 * Dagger factory that supplies a BbposDeviceControlConfig from BbposSdkModule. get pulls the
 * current ReaderFeatureFlags from its provider and passes them to the module's provides method.
 * The static create and provide methods let generated components either build this factory or call
 * the module method directly.
 */
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposDeviceControlConfig;
import com.stripe.proto.model.config.ReaderFeatureFlags;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory implements Factory<BbposDeviceControlConfig> {
  private final BbposSdkModule module;

  private final Provider<ReaderFeatureFlags> readerFeatureFlagsProvider;

  public BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(BbposSdkModule module,
      Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    this.module = module;
    this.readerFeatureFlagsProvider = readerFeatureFlagsProvider;
  }

  @Override
  public BbposDeviceControlConfig get() {
    // The flags are fetched again on every get, so this factory caches no config.
    return provideBbposDeviceControlConfig$bbpos_sdk(module, readerFeatureFlagsProvider.get());
  }

  public static BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory create(
      BbposSdkModule module, Provider<ReaderFeatureFlags> readerFeatureFlagsProvider) {
    return new BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory(module, readerFeatureFlagsProvider);
  }

  public static BbposDeviceControlConfig provideBbposDeviceControlConfig$bbpos_sdk(
      BbposSdkModule instance, ReaderFeatureFlags readerFeatureFlags) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null config.
    return Preconditions.checkNotNullFromProvides(instance.provideBbposDeviceControlConfig$bbpos_sdk(readerFeatureFlags));
  }
}
