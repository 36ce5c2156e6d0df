package com.s.data

/** An amount of money as the outcome builders read it: the one [com.core.data.Amount]. */
typealias Amount = com.core.data.Amount
