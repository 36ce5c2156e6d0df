/*
 * Models a selectable option with a UiText label; LabeledEntry adds its list index.
 */
package com.s.kl

import com.zalratec.common.UiText

sealed interface OptionItem {
    val label: UiText

    data class LabeledEntry(
        override val label: UiText,
        val index: Int
    ) : OptionItem {
        override fun toString() = "Application(label=$label, index=$index)"
    }
}
