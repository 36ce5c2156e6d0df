package com.s.kn

import com.stripe.cots.R
import com.zalratec.common.UiText

/** The texts of the accessory screen. */
sealed class AccessoryText(resId: Int, vararg args: Any) : UiText(resId, *args) {
    /** The accessory to connect, by its name. */
    data class Name(val name: String) : AccessoryText(R.string.message_connect_accessory, name)

    data object Instruction : AccessoryText(R.string.message_accessory_instruction)
}
