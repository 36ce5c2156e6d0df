package com.talrolio.mpos.sdk.core.emv.tlv

/** The known EMV tags under the name the value formats use. */
typealias TlvTag = As
