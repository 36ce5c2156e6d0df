package com.lorlatec.reader

import com.talrolio.mpos.sdk.transaction.processing.TransactionStatusInformation

/**
 * The reader's record of what the transaction has performed, as the card session holds it: the
 * transaction status information (tag 9B) that the session's getter takes from the processing data.
 */
typealias ReaderConfig = TransactionStatusInformation
