package com.s.kn

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Icon
import com.stripe.stripeterminal.external.models.PaymentMethodType
import com.zalratec.common.UiText

/**
 * A payment method row: the method the customer picks and the asset that shows it (its name, its
 * description as the source line, its icon and colour).
 */
internal data class PaymentMethodItem(
    val paymentMethodType: PaymentMethodType,
    val asset: PaymentMethodAsset,
) : PaymentMethodListItem {
    private val resources: ItemResources =
        when (asset) {
            is PaymentMethodAsset.OnDeviceResources ->
                ItemResources.OnDeviceResources(Labels.AssetLabel(asset.nameRes), asset.iconRes, asset.colorRes)
            is PaymentMethodAsset.LuxePaymentMethodAssetPack ->
                ItemResources.LuxePaymentMethodAssets(Labels.RemoteLabel(asset.name), asset.icon, asset.color)
        }

    val name: UiText
        get() = asset.label

    /** The description line; null when the asset has none. */
    val source: UiText?
        get() =
            when (asset) {
                is PaymentMethodAsset.OnDeviceResources -> asset.descriptionRes?.let { Labels.ResourceLabel(it) }
                is PaymentMethodAsset.LuxePaymentMethodAssetPack -> asset.description?.let { Labels.TextLabel(it) }
            }

    fun getBackgroundTint(context: Context): ColorStateList? = resources.getColorStateList(context)

    fun getIcon(context: Context): Icon? = resources.getIcon(context)
}
