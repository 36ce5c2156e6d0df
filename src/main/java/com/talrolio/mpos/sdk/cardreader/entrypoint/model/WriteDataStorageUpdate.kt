package com.talrolio.mpos.sdk.cardreader.entrypoint.model

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.transaction.TransactionData
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

/**
 * What the application is given to decide an update of the card's data storage: the combination
 * the card was read with (its AID the card's ADF name; null when none is set up), the transaction's
 * data and what the kernel gathered from the card.
 */
class WriteDataStorageUpdate(
    val combination: CombinationConfiguration?,
    val transactionData: TransactionData,
    val processingData: ProcessingData
)
