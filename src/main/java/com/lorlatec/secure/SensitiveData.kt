package com.lorlatec.secure

/** Card data that can be wiped and read out as bytes. */
interface SensitiveData : Clearable {
    fun toByteArray(): ByteArray
}
