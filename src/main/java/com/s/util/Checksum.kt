package com.s.util

import java.util.zip.CRC32

/** The CRC-32 of the bytes. */
fun ByteArray.checksum(): Long = CRC32().also { it.update(this) }.value
