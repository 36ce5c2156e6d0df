// Stand-in for part of the card-terminal SDK (not to be had here); only what the app's files use.
package com.stripe.core.bbpos

import com.stripe.proto.model.config.ReaderFeatureFlags

/** The device-control settings of a reader, taken from its feature flags. */
class BbposDeviceControlConfig(val readerFeatureFlags: ReaderFeatureFlags)
