package com.lorlatec.preprocessing

/** Pre-processing's last check, that a combination is left that allows contactless: the step that com.s.as.ReadinessChecker does. */
typealias IndicatorCheck = com.s.`as`.ReadinessChecker
