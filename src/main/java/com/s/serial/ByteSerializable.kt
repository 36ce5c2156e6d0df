package com.s.serial

import com.s.bytes.Clearable

/** TLV data held in memory, wiped with [clear] once it is no longer needed. */
interface ByteSerializable : Clearable
