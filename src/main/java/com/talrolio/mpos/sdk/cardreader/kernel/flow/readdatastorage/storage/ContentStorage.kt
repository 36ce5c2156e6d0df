package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

/** Holds the contents read from the card's data containers, in the order they were added. */
interface ContentStorage<T> {
    fun contents(): List<T>

    fun add(signature: T)
}
