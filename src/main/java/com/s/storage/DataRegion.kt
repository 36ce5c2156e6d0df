package com.s.storage

/**
 * Data class representing data region
 */
data class DataRegion(
    val dataBytes: ByteArray? = null,
    private val dataLength: DataLength = DataLength()
)
