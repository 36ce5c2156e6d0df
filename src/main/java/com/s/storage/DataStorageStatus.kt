package com.s.storage

import com.s.dn.ByteInfo

/**
 * How the write of the data storage to the card stands: [status] bit 8 is set while templates are
 * being written, and its bits under [counterMask] count the templates the card took; [complete]
 * tells that every template was written.
 */
class DataStorageStatus {
    var status: ByteInfo = ByteInfo()

    val counterMask: Int = 0x0F

    var complete: Boolean = false
        private set

    fun markComplete(complete: Boolean) {
        this.complete = complete
    }
}
