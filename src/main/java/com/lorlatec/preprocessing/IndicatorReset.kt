package com.lorlatec.preprocessing

/** Pre-processing's first step, each combination with its indicators reset: the step that com.s.as.EntryInitializer does. */
typealias IndicatorReset = com.s.`as`.EntryInitializer
