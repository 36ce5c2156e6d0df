/*
 * Supplies the icon, color state list and label text for a row from one of two sources. One source
 * is packaged Android resources; the other is remote data holding raw icon bytes and an ARGB
 * color. Callers pass a Context to each getter: on-device values resolve through resources, and
 * remote values are built directly from the stored data.
 */
package com.s.kn

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.zalratec.common.IconLoader

import okio.ByteString

sealed interface ItemResources {
    fun getIcon(context: Context): Icon?
    fun getColorStateList(context: Context): ColorStateList
    fun getLabelText(context: Context): String

    data class OnDeviceResources internal constructor(
        private val labelSource: Labels.AssetLabel,
        @DrawableRes private val iconRes: Int?,
        @ColorRes private val colorRes: Int
    ) : ItemResources {
        /**
         * With no icon resource the result is null, and the loader is not called.
         */
        override fun getIcon(context: Context): Icon? =
            iconRes?.let { IconLoader.load(context, it) }

        override fun getColorStateList(context: Context): ColorStateList =
            context.getColorStateList(colorRes)

        override fun getLabelText(context: Context) = labelSource.getText(context)

        override fun toString() =
            "OnDeviceResources(label=$labelSource, iconRes=$iconRes, colorRes=$colorRes)"
    }

    data class LuxePaymentMethodAssets(
        private val label: Labels.RemoteLabel,
        private val icon: ByteString?,
        @ColorInt private val colorInt: Int
    ) : ItemResources {
        override fun getIcon(context: Context): Icon? =
            icon?.let {
                // The whole byte array, from offset 0, becomes the icon data.
                val bytes = it.toByteArray() ?: return null
                Icon.createWithData(bytes, 0, bytes.size)
            }

        override fun getColorStateList(context: Context): ColorStateList =
            ColorStateList.valueOf(colorInt)

        override fun getLabelText(context: Context) = label.getText(context)
    }
}
