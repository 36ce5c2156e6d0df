package com.talrolio.mpos.sdk.data.external

/**
 * An application offered for selection from outside the kernel, with what the reader supports for
 * it; a candidate is built from it.
 */
data class ApplicationCandidateData(
    val adfName: String,
    val applicationIdentifier: String,
    val kernelId: String,
    val applicationPriorityIndicator: ByteArray?,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<*>
)
