package com.talrolio.mpos.sdk.transaction

/**
 * A transaction as the app that runs it sees it: the handle that the [TransactionHandler]'s
 * calls name.
 */
interface Transaction
