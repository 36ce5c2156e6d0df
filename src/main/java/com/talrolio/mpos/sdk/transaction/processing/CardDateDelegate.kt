package com.talrolio.mpos.sdk.transaction.processing

import com.lorlatec.date.CardDate
import kotlin.reflect.KProperty

/**
 * A property of [ProcessingData] that reads one date tag of the card data (YYMMDD) as a
 * [CardDate]; [b] is its read, under the name that callers use. Null when the card gave no value.
 */
class CardDateDelegate(private val tag: String) {
    fun b(thisRef: ProcessingData, property: KProperty<*>?): CardDate? =
            thisRef.findTlv(tag)?.content?.let { CardDate(it) }

    operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): CardDate? = b(thisRef, property)
}
