/*
 * Holds the card-side AID, feature descriptor and version that CardRecord.matches compares with a
 * stored record.
 */
package com.s.dv

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.payment.card.FeatureDescriptor as CardFeatureDescriptor

data class TearingRecoveryLogMatchingData(
    internal val candidateAid: String?,
    internal val cardFeatureDescriptor: CardFeatureDescriptor?,
    internal val cardVersionNumber: Tlv?
)
