package com.talrolio.mpos.sdk.transaction.outcome

/** Why the card is to be presented again: a plain retry, or after cardholder verification on the device. */
enum class TryAgainOutcomeType {
    REGULAR,
    CD_CVM,
}
