/*
 * Holds a length value and a storage byte count, both zero by default.
 */
package com.s.storage

data class DataLength(val lengthValue: Int = 0, val bytesForStorage: Int = 0)
