package com.lorlatec.fcidata

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * The data objects of a selected application's FCI that the FCI checks judge; one the card did
 * not give is null.
 */
class FciTlvs(
    val dfName: Tlv?,
    val applicationLabel: Tlv?,
)
