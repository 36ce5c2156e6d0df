package com.gardatia.template

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

/**
 * A template read from the card: its own data object, and its content parsed into [Template], or
 * null when the content could not be parsed.
 */
data class TaggedTemplate<Template>(
    val tlv: Tlv,
    val template: Template?
)
