/*
 * Wraps an optional list of directory entries, which clear() clears entry by entry and then sets
 * to null.
 */
package com.sdk.emv

import com.sdk.data.DataFormat

data class FciIssuerDataPpse(
    var directoryEntries: List<DirectoryEntry>?
) : DataFormat {

    private constructor() : this(null)

    override fun clear() {
        directoryEntries?.forEach { it.clear() }
        directoryEntries = null
    }
}
