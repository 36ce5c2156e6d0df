// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.core.bbpos.dagger;

import com.stripe.core.bbpos.BbposDeviceControlConfig;
import com.stripe.proto.model.config.ReaderFeatureFlags;

/** The Dagger module that gives the reader its device-control settings. */
public class BbposSdkModule {
  public BbposDeviceControlConfig provideBbposDeviceControlConfig$bbpos_sdk(ReaderFeatureFlags readerFeatureFlags) {
    return new BbposDeviceControlConfig(readerFeatureFlags);
  }
}
