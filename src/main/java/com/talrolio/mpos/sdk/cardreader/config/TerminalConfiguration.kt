/*
 * Holds a terminal's configuration as a data class: country code, capabilities, type, id and
 * version are required, the exception list defaults to empty and the remaining fields to null.
 */
package com.talrolio.mpos.sdk.cardreader.config

import com.sdk.util.describe

data class TerminalConfiguration(
    val countryCode: String,
    val capabilities: TerminalCapabilitiesQualifiers,
    val terminalType: TerminalType,
    val terminalId: String,
    val applicationVersionNumber: String,
    val exceptionFile: List<String> = emptyList(),
    val valueAddedTax1: String? = null,
    val valueAddedTax2: String? = null,
    val merchantCategoryCode: String? = null,
    val merchantNameAndLocation: String? = null
) {
    /**
     * Replaces the generated data-class string with the output of describe.
     */
    override fun toString(): String = describe(this)
}
