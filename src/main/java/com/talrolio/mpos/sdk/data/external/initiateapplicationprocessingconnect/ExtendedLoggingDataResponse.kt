package com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect

/**
 * The host's answer to an [ExtendedLoggingDataRequest]: the extended logging data to send to the
 * card, or null when the host gives none.
 */
class ExtendedLoggingDataResponse(val extendedLoggingData: ByteArray?)
