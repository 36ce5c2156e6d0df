package com.s.serial

import com.s.bytes.ByteSource

/** A list of TLV entries that is handed on as bytes. */
interface TlvSource : ByteSource
