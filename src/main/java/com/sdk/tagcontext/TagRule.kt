package com.sdk.tagcontext

/** A tag that the card's data object list must request, with the lengths it may request it at. */
class TagRule(@JvmField val tag: String, private val lengths: IntRange) {
    fun acceptsLength(length: Int): Boolean = length in lengths
}
