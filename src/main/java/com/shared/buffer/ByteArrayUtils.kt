package com.shared.buffer

/** Overwrites every byte with zero, in place. */
fun ByteArray.wipe() {
    fill(0)
}
