/*
 * Describes what reader activation needs about a reader: its connection type, whether to use an
 * expanded location, offline session token generation, embedding, and remote POS device and SDK
 * versions. NotEmbedded takes only the connection type and the location flag, and fixes the rest
 * to not embedded, no offline token and no remote POS data.
 */
package com.stripe.activate

import com.stripe.proto.api.rest.ConnectionType
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb

sealed interface ReaderActivationInfo {
    val connectionType: ConnectionType?
    val shouldActivateWithExpandedLocation: Boolean
    val generateOfflineSessionTokenOnActivate: Boolean
    val isEmbedded: Boolean
    val remotePosDeviceInfo: DeviceInfo?
    val remotePosSdkVersionInfo: VersionInfoPb?
    val remotePosSecondarySdkVersionInfo: VersionInfoPb?

    /**
     * Reader activation details for non-embedded readers.
     */
    data class NotEmbedded(
        override val connectionType: ConnectionType? = null,
        override val shouldActivateWithExpandedLocation: Boolean = true,
    ) : ReaderActivationInfo {
        // These body properties are fixed per instance and, unlike the constructor properties, are
        // left out of the data class's equals, hashCode, copy and toString.
        override val generateOfflineSessionTokenOnActivate: Boolean = false
        override val isEmbedded: Boolean = false
        override val remotePosDeviceInfo: DeviceInfo? = null
        override val remotePosSdkVersionInfo: VersionInfoPb? = null
        override val remotePosSecondarySdkVersionInfo: VersionInfoPb? = null
        private val connectionToken: String = ""
    }
}
