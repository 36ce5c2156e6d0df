package com.s.di

import com.s.dh.ReadDataStorageData
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext

/** A step of reading the card's data storage, run on the data storage data of the transaction. */
internal interface ReadStorageStep : FlowHandler<ReadDataStorageData> {

    object Defaults {
        /** A step that could not read the card's data storage ends the transaction as failed. */
        fun fail(data: TransactionContext<ReadDataStorageData>) = data.fail()
    }
}
