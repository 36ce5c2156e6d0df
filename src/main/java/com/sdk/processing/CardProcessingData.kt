/*
 * Pairs a card session with its preprocessing indicators; toString delegates to
 * ObjectPrinter.describe.
 */
package com.sdk.processing

import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators
import com.sdk.session.CardSession
import com.sdk.util.ObjectPrinter

data class CardProcessingData(val session: CardSession,
              val processor: PreprocessingIndicators) {
    override fun toString(): String = ObjectPrinter.describe(this)
}
