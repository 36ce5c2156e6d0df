/*
 * Describes a named, labelled rule admitting a length only if it lies in range and passes
 * predicate, which by default accepts every length.
 */
package com.galvevik.processing

import com.galvevik.util.ObjectFormatter
import kotlin.ranges.IntRange

class LengthRule @JvmOverloads constructor(
    @JvmField val name: String,
    @JvmField val range: IntRange,
    @JvmField val label: String,
    private val predicate: (Int) -> Boolean = { true }
) {

    fun isAllowed(length: Int): Boolean = length in range && predicate(length)
    override fun toString() = ObjectFormatter.format(this)
}
