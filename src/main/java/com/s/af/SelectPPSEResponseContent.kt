/*
 * Holds the select-PPSE result as an optional tagged PPSE template.
 */
package com.s.af

import com.sdk.emv.ProprietaryTemplateDataPpse
import com.gardatia.template.TaggedTemplate

internal data class SelectPPSEResponseContent(
    val fciTemplate: TaggedTemplate<ProprietaryTemplateDataPpse>?
)
