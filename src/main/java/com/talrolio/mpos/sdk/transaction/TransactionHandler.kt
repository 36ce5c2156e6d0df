package com.talrolio.mpos.sdk.transaction

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataResponse
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageResponse
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest

/**
 * What the app that runs a transaction implements: it shows the kernel's UI requests, answers
 * its data storage and extended logging data requests through the receivers it is given, looks up
 * the CA public keys it asks for, and takes the transaction's outcome.
 */
interface TransactionHandler {
    fun onUIRequest(transaction: Transaction, UIRequest: UiRequest)

    fun onDataStorageProcessingRequest(request: DataStorageRequest, dataReceiver: (DataStorageResponse) -> Unit)

    fun onExtendedLoggingDataProcessingRequest(request: ExtendedLoggingDataRequest, dataReceiver: (ExtendedLoggingDataResponse) -> Unit)

    fun onComplete(transaction: Transaction, outcome: TransactionOutcome)

    fun onCAPKeyRequest(transaction: Transaction, rid: String, index: String): TerminalCAPublicKey?
}
