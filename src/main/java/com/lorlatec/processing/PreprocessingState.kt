package com.lorlatec.processing

import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData

/** The state that [PreprocessingRunner] runs on: it keeps the finished pre-processing result. */
class PreprocessingState {
    var processingResult: PreprocessingData? = null
}
