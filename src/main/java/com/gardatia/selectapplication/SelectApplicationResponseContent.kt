/*
 * Wraps an optional tagged select-application template so that callers can look up one TLV by tag
 * and clear all the data it holds.
 */
package com.gardatia.selectapplication

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.gardatia.core.Clearable
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.gardatia.template.TaggedTemplate

internal class SelectApplicationResponseContent(
    val content: TaggedTemplate<ProprietaryTemplateDataSelect>?
) : Clearable {
    /** Searches the template, its application and terminal data for a TLV with the given tag. */
    fun findTlv(tag: String): Tlv? {
        // A null content or a null template makes the lookup return null.
        val taggedTemplate = content ?: return null
        if (taggedTemplate.tlv.tag == tag) return taggedTemplate.tlv

        val template = taggedTemplate.template ?: return null

        // Fields are checked in this order and the first one whose tag matches wins, so if a tag
        // appears twice the earlier field is returned.
        when {
            template.pdol?.tag == tag -> return template.pdol
            template.fciIssuer?.tag == tag -> return template.fciIssuer
            template.appLabel?.tag == tag -> return template.appLabel
            template.languagePref?.tag == tag -> return template.languagePref
            template.application?.aid?.tag == tag -> return template.application?.aid
            template.application?.priority?.tag == tag -> return template.application?.priority
            template.terminal?.primary?.tag == tag -> return template.terminal?.primary
            template.terminal?.secondary?.tag == tag -> return template.terminal?.secondary
            else -> {
                // Falls back to the first matching entry in the terminal list, or null if none
                // matches or the list is absent.
                return template.terminal?.entries?.find { it.tag == tag }
            }
        }
    }

    override fun clear() {
        // Clears the outer TLV and then the template, skipping both when content is null.
        content?.apply {
            tlv.clear()
            template?.clear()
        }
    }

    override fun toString(): String = "SelectApplicationResponseContent(content=$content)"
}
