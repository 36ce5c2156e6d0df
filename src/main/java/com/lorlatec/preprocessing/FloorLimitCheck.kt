package com.lorlatec.preprocessing

/** Pre-processing's reader contactless floor limit check: the step that com.s.as.FloorLimitAdjuster does. */
typealias FloorLimitCheck = com.s.`as`.FloorLimitAdjuster
