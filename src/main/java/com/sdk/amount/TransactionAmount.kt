package com.sdk.amount

import com.core.data.Amount

/** The amounts of a transaction are the tree's [Amount]: a value with its currency. */
typealias TransactionAmount = Amount
