package com.talrolio.mpos.sdk.transaction.outcome

/**
 * A request to the reader's user interface: the message to show, the reader status, how long to
 * hold it, the language, and an optional value (with its qualifier and currency) such as a balance.
 */
class UiRequest(
    val messageIdentifier: MessageIdentifier,
    val status: Status? = null,
    val holdTime: Int? = null,
    val languagePreference: String? = null,
    val qualifier: ValueQualifier? = null,
    val value: Any? = null,
    val currencyCode: Any? = null,
) {
    /**
     * The defaulted constructor as Java callers reach it: each set bit of [defaults] makes the
     * argument at that position (1 status .. 6 currencyCode) take its default, null.
     */
    constructor(
        messageIdentifier: MessageIdentifier,
        status: Status?,
        holdTime: Int?,
        languagePreference: String?,
        qualifier: ValueQualifier?,
        value: Any?,
        currencyCode: Any?,
        defaults: Int,
        marker: Any?,
    ) : this(
        messageIdentifier,
        status.takeIf { defaults and 2 == 0 },
        holdTime.takeIf { defaults and 4 == 0 },
        languagePreference.takeIf { defaults and 8 == 0 },
        qualifier.takeIf { defaults and 16 == 0 },
        value.takeIf { defaults and 32 == 0 },
        currencyCode.takeIf { defaults and 64 == 0 },
    )

    enum class MessageIdentifier {
        APPROVED_PLEASE_SIGN,
        CARD_READ_OK_REMOVE_CARD,
        INSERT_SWIPE_OR_TRY_ANOTHER_CARD,
        PRESENT_CARD,
        PROCESSING_ERROR,
    }

    enum class Status {
        READY_TO_READ,
        CARD_READ_SUCCESSFULLY,
    }

    enum class ValueQualifier {
        BALANCE,
    }

    override fun toString(): String =
        "UiRequest(messageIdentifier=$messageIdentifier, status=$status, qualifier=$qualifier, value=$value)"
}
