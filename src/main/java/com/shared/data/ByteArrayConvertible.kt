package com.shared.data

import com.s.bytes.ByteSource

/** Stored data that is handed on as bytes. */
interface ByteArrayConvertible : ByteSource
