package com.s.kn

import android.content.Context
import com.stripe.cots.R
import com.zalratec.common.UiText

/** The labels of the payment-method and accessory screens. */
class Labels {
    /** A section title of the payment-method list. */
    data class HeaderLabel(val resId: Int) : UiText(resId)

    /** A name shipped with the app as a string resource. */
    data class AssetLabel(val resId: Int) : UiText(resId)

    data class ResourceLabel(val resId: Int) : UiText(resId)

    /** A payment method's name that the server sent. */
    data class RemoteLabel(val name: String) : UiText(R.string.luxe_payment_method_name, name)

    /** A text given as it is. */
    data class TextLabel(val text: String) : UiText(0) {
        override fun toText(context: Context): String = text
    }
}
