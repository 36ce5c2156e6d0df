/*
 * Describes a payment method's display assets, either Android resource IDs or a remote name,
 * description, icon bytes and ARGB color. Each variant exposes its name as a UiText label.
 */
package com.s.kn

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.zalratec.common.UiText

import okio.ByteString

sealed interface PaymentMethodAsset {
    val label: UiText

    data class OnDeviceResources(
        val nameRes: Int,
        val descriptionRes: Int?,
        @DrawableRes val iconRes: Int,
        @ColorRes val colorRes: Int
    ) : PaymentMethodAsset {
        /**
         * A new label object is created on each read; descriptionRes does not contribute to it.
         */
        override val label: UiText
            get() = Labels.ResourceLabel(nameRes)
    }

    data class LuxePaymentMethodAssetPack(
        val name: String,
        val description: String?,
        val icon: ByteString,
        @ColorInt val color: Int
    ) : PaymentMethodAsset {
        override val label: UiText
            get() = Labels.TextLabel(name)
    }
}
