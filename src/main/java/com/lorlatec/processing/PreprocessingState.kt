package com.lorlatec.processing

import com.talrolio.mpos.sdk.transaction.processing.b_2

/** The state that [PreprocessingRunner] runs on: it keeps the finished pre-processing result. */
class PreprocessingState {
    var processingResult: b_2? = null
}
