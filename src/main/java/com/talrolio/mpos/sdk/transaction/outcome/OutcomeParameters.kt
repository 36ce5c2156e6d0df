package com.talrolio.mpos.sdk.transaction.outcome

/**
 * The parameters that come with an outcome: where to start again, the verification that was
 * chosen, the UI requests to show, the data to hand on, and the removal timeout in milliseconds.
 */
class OutcomeParameters(
    val start: Start? = null,
    val onlineResponseData: ByteArray? = null,
    val cvm: CardholderVerificationMethod? = null,
    val uiRequestOnOutcome: UiRequest? = null,
    val uiRequestOnRestart: UiRequest? = null,
    val dataRecord: ByteArray? = null,
    val discretionaryData: ByteArray? = null,
    val alternateInterfacePreference: Boolean? = null,
    val receipt: Boolean? = null,
    val fieldOffRequest: Int? = null,
    val removalTimeout: Long = 0L,
    val status: OutcomeType? = null,
) {
    /**
     * The defaulted constructor as Java callers reach it: each set bit of [defaults] makes the
     * argument at that position (0 start .. 11 status) take its default.
     */
    constructor(
        start: Start?,
        onlineResponseData: ByteArray?,
        cvm: CardholderVerificationMethod?,
        uiRequestOnOutcome: UiRequest?,
        uiRequestOnRestart: UiRequest?,
        dataRecord: ByteArray?,
        discretionaryData: ByteArray?,
        alternateInterfacePreference: Boolean?,
        receipt: Boolean?,
        fieldOffRequest: Int?,
        removalTimeout: Long,
        status: OutcomeType?,
        defaults: Int,
        marker: Any?,
    ) : this(
        start.takeIf { defaults and 1 == 0 },
        onlineResponseData.takeIf { defaults and 2 == 0 },
        cvm.takeIf { defaults and 4 == 0 },
        uiRequestOnOutcome.takeIf { defaults and 8 == 0 },
        uiRequestOnRestart.takeIf { defaults and 16 == 0 },
        dataRecord.takeIf { defaults and 32 == 0 },
        discretionaryData.takeIf { defaults and 64 == 0 },
        alternateInterfacePreference.takeIf { defaults and 128 == 0 },
        receipt.takeIf { defaults and 256 == 0 },
        fieldOffRequest.takeIf { defaults and 512 == 0 },
        if (defaults and 1024 != 0) 0L else removalTimeout,
        status.takeIf { defaults and 2048 == 0 },
    )

    /** Where the reader starts again after the outcome. */
    enum class Start { A, B, C, D }

    override fun toString(): String =
        "OutcomeParameters(start=$start, cvm=$cvm, uiRequestOnOutcome=$uiRequestOnOutcome, removalTimeout=$removalTimeout, status=$status)"
}
