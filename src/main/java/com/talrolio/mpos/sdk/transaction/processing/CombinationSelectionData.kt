package com.talrolio.mpos.sdk.transaction.processing

/** The pre-processing data under the name that the zero-amount step reads it by. */
typealias CombinationSelectionData = PreprocessingData
