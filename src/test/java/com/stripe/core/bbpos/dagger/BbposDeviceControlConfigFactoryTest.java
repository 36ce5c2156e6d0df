package com.stripe.core.bbpos.dagger;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import com.stripe.core.bbpos.BbposDeviceControlConfig;
import com.stripe.proto.model.config.ReaderFeatureFlags;
import org.junit.Test;

public class BbposDeviceControlConfigFactoryTest {

  @Test
  public void factoryBuildsTheConfigFromTheFlagsProvided() {
    ReaderFeatureFlags flags = new ReaderFeatureFlags(okio.ByteString.EMPTY);
    BbposDeviceControlConfig config =
        BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory.create(new BbposSdkModule(), () -> flags).get();
    assertSame(flags, config.getReaderFeatureFlags());
  }

  @Test
  public void aNullFromTheModuleIsRefused() {
    BbposSdkModule module = new BbposSdkModule() {
      @Override
      public BbposDeviceControlConfig provideBbposDeviceControlConfig$bbpos_sdk(ReaderFeatureFlags readerFeatureFlags) {
        return null;
      }
    };
    assertThrows(NullPointerException.class,
        () -> BbposSdkModule_ProvideBbposDeviceControlConfig$bbpos_sdkFactory.create(module, () -> null).get());
  }
}
