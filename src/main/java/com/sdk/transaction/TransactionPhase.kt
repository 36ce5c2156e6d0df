package com.sdk.transaction

/** The phase of a transaction that a step runs in. */
interface TransactionPhase
