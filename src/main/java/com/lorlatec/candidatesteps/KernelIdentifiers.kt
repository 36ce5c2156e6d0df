package com.lorlatec.candidatesteps

/**
 * The default kernel of an application whose directory entry names no usable kernel identifier:
 * the kernel is chosen by the registered application provider identifier (RID, the first five
 * bytes of the AID), as EMV Contactless Book B gives it. An AID of no listed RID has no default
 * kernel (empty bytes), so no candidate is built for it.
 */
enum class KernelIdentifiers(private val rid: String, @JvmField val bytes: ByteArray) {
    KERNEL_2("A000000004", byteArrayOf(0x02)),
    KERNEL_3("A000000003", byteArrayOf(0x03)),
    KERNEL_4("A000000025", byteArrayOf(0x04)),
    KERNEL_5("A000000065", byteArrayOf(0x05)),
    KERNEL_6("A000000152", byteArrayOf(0x06)),
    KERNEL_7("A000000333", byteArrayOf(0x07)),
    NONE("", byteArrayOf());

    companion object {
        /** The default kernel for the AID given as hexadecimal digits. */
        fun lookup(applicationIdentifier: String): KernelIdentifiers =
            values().firstOrNull {
                it.rid.isNotEmpty() && applicationIdentifier.startsWith(it.rid, ignoreCase = true)
            } ?: NONE
    }
}
