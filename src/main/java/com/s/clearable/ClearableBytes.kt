package com.s.clearable

/** Card bytes that can be wiped and read out: the tree's SensitiveData, as ExpirationDate names it too. */
typealias ClearableBytes = com.lorlatec.secure.SensitiveData
