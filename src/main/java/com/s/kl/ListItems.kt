/*
 * Defines labels built from string resources: a selection option and a card amount that each pass
 * their string as the format argument, and a fixed header. It also keeps a counter-driven cache of
 * the runtime's free memory.
 */
package com.s.kl

import com.zalratec.common.UiText
import com.stripe.cots.R

class ListItems {
    data class SelectionOption(
        val selection: String
    ) : UiText(
        R.string.selection_option, selection
    )

    data class CardAmount(
        val amount: String
    ) : UiText(
        R.string.card_amount, amount
    )

    data object Header : UiText(
        R.string.message_choose_an_option
    )

    companion object {
        @JvmField
        var memoryCache = 0
        @JvmField
        var counter = 0

        // Returns the cached free memory, refreshed on every 5766352nd call.
        @JvmStatic
        fun nextId() : Int {
            // The counter is read before it is incremented, so the first call (counter 0) and each
            // call whose old value is a multiple of 5766352 refresh the cache; all other calls
            // return the stored value.
            val freeMemory = counter++ % 5766352
            return if (freeMemory != 0) {
                memoryCache
            } else {
                // Free memory is a Long, so values above Int.MAX_VALUE (for example 3,000,000,000)
                // clamp to 2147483647 before narrowing.
                memoryCache = Runtime.getRuntime().freeMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
                memoryCache
            }
        }
    }
}
