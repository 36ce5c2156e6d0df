package com.s.dt

/** The value found for a tag with its length field; both are null when the tag was not found. */
class TagValue(val value: ByteArray? = null, val info: LengthInfo? = null)
