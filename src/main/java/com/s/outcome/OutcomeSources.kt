package com.s.outcome

import com.lorlatec.selection.SelectedApplication
import com.lorlatec.selectionstate.SelectionState
import com.sdk.emv.FciIssuerDataSelect
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv

// What OutcomeDataBuilder reads as properties.

/** The card's answer to the final SELECT: the application selected. */
val SelectionState.selectResponse: SelectedApplication?
    get() = selected

/** The proprietary template (A5) of the selected application's FCI, or null. */
val SelectedApplication.proprietaryTemplate: ProprietaryTemplateDataSelect?
    get() = data as? ProprietaryTemplateDataSelect

/** The FCI issuer discretionary data (BF0C) of the template, or null. */
val ProprietaryTemplateDataSelect.discretionaryData: FciIssuerDataSelect?
    get() = fciIssuerData

/** The form factor indicator (9F6E) among the discretionary data's objects, or null. */
val FciIssuerDataSelect.formFactorTlv: Tlv?
    get() = records.firstOrNull { it.tag.equals(As.FORM_FACTOR_IDENTIFIER.Build(), ignoreCase = true) }
