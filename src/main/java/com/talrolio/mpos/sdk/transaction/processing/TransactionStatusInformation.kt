package com.talrolio.mpos.sdk.transaction.processing

import com.s.dn.ByteInfo
import com.sdk.buffer.ByteInfoList

/**
 * The two bytes of Transaction Status Information (tag 9B): which functions the transaction
 * performed; [checkBits] is the first byte, set bit by bit by the checks that ran.
 */
open class TransactionStatusInformation : ByteInfoList(lengthBytes = 2) {
    @JvmField val checkBits: ByteInfo = byteInfoList[0]
}
