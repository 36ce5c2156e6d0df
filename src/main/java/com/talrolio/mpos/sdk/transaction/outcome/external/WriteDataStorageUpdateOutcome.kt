package com.talrolio.mpos.sdk.transaction.outcome.external

import com.talrolio.mpos.sdk.cardreader.entrypoint.model.WriteDataStorageUpdate

/** The outcome that asks the application for an update of the card's data storage. */
class WriteDataStorageUpdateOutcome(val data: WriteDataStorageUpdate)
