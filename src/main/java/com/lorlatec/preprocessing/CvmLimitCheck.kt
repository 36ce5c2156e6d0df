package com.lorlatec.preprocessing

/** Pre-processing's reader CVM required limit check: the step that com.s.as.CvmLimitAdjuster does. */
typealias CvmLimitCheck = com.s.`as`.CvmLimitAdjuster
