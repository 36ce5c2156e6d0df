package com.shared.random

/** What gives the transactions of a card reader their unpredictable numbers (9F37). */
interface UnpredictableNumberGenerator
