package com.lorlatec.ppsedata

import com.lorlatec.directory.DirectoryResult
import com.lorlatec.ppse.PpseData
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators

/**
 * The data of the candidate list flow: the combinations with their pre-processing indicators, and
 * the PPSE select's answer once the select has stored it.
 */
class PpseSelectionData(
    @JvmField val combinations: List<Pair<CombinationConfiguration, PreprocessingIndicators>>,
    // The mask of Kotlin's default-argument constructors: 0, none of the arguments is left to its default.
    @Suppress("UNUSED_PARAMETER") defaults: Byte
) : PpseData(combinations) {

    /** The answer to SELECT PPSE, the same as [response]. */
    fun getSelectResponse(): DirectoryResult = response()
}
