/*
 * Describes one application and kernel pairing that takes part in application selection. It is
 * built either from a CombinationConfiguration or from ApplicationCandidateData, and it derives a
 * numeric priority and a selection key from its TLV fields. equals and hashCode compare only the
 * two names, the kernel, the priority indicator and the extended selection fields, so two
 * candidates that differ only in feature flags or read lists count as equal.
 */
package emv.candidates

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import com.runtime.util.formatToString
import com.runtime.util.toHexString
import com.runtime.util.toPositiveInt

/**
 * equals and hashCode are written by hand below, but the generated copy, componentN and the
 * constructor still cover every property, including the feature flags.
 */
data class Candidate(
    val adfName: String,
    override val applicationIdentifier: String,
    val kernelId: String,
    val priorityIndicator: Tlv,
    /**
     * Flag stating level of support for extended application selection
     * Used in combination with value of [extendedSelection]
     */
    val extendedSelectionSupportFlag: Boolean?,
    /**
     * Value of extended application selection
     */
    val extendedSelection: Tlv,
    val deferredAuthorizationSupported: Boolean,
    val dataStorageSupported: Boolean,
    val extendedLoggingSupported: Boolean,
    val tearingRecoverySupported: Boolean,
    val dataContainerReadList: List<*>
) : application.AppExtensions {

    companion object {
        /**
         * Priority used when the indicator has no content, or when its first byte converts to zero
         * or less.
         */
        private const val defaultPriority = 15
        /**
         * Exclusive lower bound: a first byte converting to 3 gives priority 3, and one converting
         * to 0 gives 15. CandidateList sorts ascending on this value, so lower numbers come first.
         */
        private const val minPriority = 0
    }

    /**
     * adfName is taken from the configured AID. The priority indicator is built with its tag only,
     * so priority falls back to 15. A null extendedSelection becomes an empty tag, which keeps the
     * property non-null.
     */
    constructor(extendedSelection: Tlv?, configuration: CombinationConfiguration) : this(
        adfName = configuration.applicationIdentifier,
        applicationIdentifier = configuration.applicationIdentifier,
        kernelId = configuration.kernelId,
        priorityIndicator = Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.value),
        extendedSelectionSupportFlag = configuration.extendedSelectionSupportFlag,
        extendedSelection = extendedSelection ?: Tlv(EmvTag.EXTENDED_SELECTION.value),
        deferredAuthorizationSupported = configuration.deferredAuthorizationSupported,
        dataStorageSupported = configuration.dataStorageSupported,
        extendedLoggingSupported = configuration.extendedLoggingSupported,
        tearingRecoverySupported = configuration.tearingRecoverySupported,
        dataContainerReadList = configuration.dataContainerReadList.orEmpty()
    )

    /**
     * The support flag is forced to false, so getSelectionKey returns the bare adfName for
     * candidates built this way, whatever extended selection they carry.
     */
    constructor(candidateData: ApplicationCandidateData) : this(
        adfName = candidateData.adfName,
        applicationIdentifier = candidateData.applicationIdentifier,
        kernelId = candidateData.kernelId,
        priorityIndicator = Tlv(EmvTag.APPLICATION_PRIORITY_INDICATOR.value, candidateData.applicationPriorityIndicator),
        extendedSelectionSupportFlag = false,
        extendedSelection = Tlv(EmvTag.EXTENDED_SELECTION.value),
        deferredAuthorizationSupported = candidateData.deferredAuthorizationSupported,
        dataStorageSupported = candidateData.dataStorageSupported,
        extendedLoggingSupported = candidateData.extendedLoggingSupported,
        tearingRecoverySupported = candidateData.tearingRecoverySupported,
        dataContainerReadList = candidateData.dataContainerReadList
    )

    /**
     * Application priority from [priorityIndicator] value
     */
    val priority: Int = priorityIndicator.content
        ?.firstOrNull()
        ?.toPositiveInt()
        ?.takeIf { it > minPriority } ?: defaultPriority

    /**
     * Appends the hex form of the extended selection content only when the flag is exactly true
     * and content exists. A null flag is treated like false.
     */
    fun getSelectionKey(): String = adfName.let { name ->
        if (extendedSelectionSupportFlag == true && extendedSelection.content != null) {
            name + extendedSelection.content?.toHexString()
        } else {
            name
        }
    }

    /**
     * Mixes the same six fields that equals compares, so equal candidates hash alike. The flag
     * contributes 0 when null.
     */
    override fun hashCode(): Int {
        var result = adfName.hashCode()
        result = 31 * result + applicationIdentifier.hashCode()
        result = 31 * result + kernelId.hashCode()
        result = 31 * result + priorityIndicator.hashCode()
        result = 31 * result + (extendedSelectionSupportFlag?.hashCode() ?: 0)
        result = 31 * result + extendedSelection.hashCode()
        return result
    }

    /**
     * The exact-class check rejects null and subclasses before the cast runs. A Candidate compared
     * with itself returns early through the identity test.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
                || this::class.java == other?.let { it::class.java }
                && (other as Candidate).adfName == adfName
                && other.applicationIdentifier == applicationIdentifier
                && other.kernelId == kernelId
                && other.priorityIndicator == priorityIndicator
                && other.extendedSelectionSupportFlag == extendedSelectionSupportFlag
                && other.extendedSelection == extendedSelection
    }

    override fun toString(): String = formatToString()

    // The names OptionalFeatureData reads the optional feature flags by.
    fun isDataStorageSupported(): Boolean = dataStorageSupported
    fun isExtendedLoggingSupported(): Boolean = extendedLoggingSupported
    fun isTearingRecoverySupported(): Boolean = tearingRecoverySupported
}
