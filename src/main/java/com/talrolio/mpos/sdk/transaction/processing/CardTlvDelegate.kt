package com.talrolio.mpos.sdk.transaction.processing

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import kotlin.reflect.KProperty

/**
 * A property of [ProcessingData] that reads one tag of the card data; [b] is its read, under the
 * name that callers use.
 */
class CardTlvDelegate(private val tag: String) {
    fun b(thisRef: ProcessingData, property: KProperty<*>?): Tlv? = thisRef.findTlv(tag)

    operator fun getValue(thisRef: ProcessingData, property: KProperty<*>): Tlv? = b(thisRef, property)
}
