package com.talrolio.mpos.sdk.transaction.outcome

/** The cardholder verification that the outcome asks for or reports. */
enum class CardholderVerificationMethod {
    NO_CVM,
    ONLINE_PIN,
    SIGNATURE,
    CONFIRMATION_CODE_VERIFIED,
}
