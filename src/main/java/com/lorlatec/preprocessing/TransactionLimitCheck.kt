package com.lorlatec.preprocessing

/** Pre-processing's reader contactless transaction limit check: the step that com.s.as.ContactlessLimitAdjuster does. */
typealias TransactionLimitCheck = com.s.`as`.ContactlessLimitAdjuster
