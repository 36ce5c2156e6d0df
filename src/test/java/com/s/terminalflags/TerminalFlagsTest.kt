package com.s.terminalflags

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TerminalFlagsTest {
    @Test
    fun flagsSetBitsOfTheFiveBytesAndReadThemBack() {
        val flags = TerminalFlags()
        assertArrayEquals(ByteArray(5), flags.toByteArray())
        assertFalse(flags.isThirdFlag())

        flags.setThirdFlag()
        flags.setSixthFlag()
        flags.setEightFlag(true)
        flags.setFifthFlag(true)
        assertTrue(flags.isThirdFlag())
        assertTrue(flags.isEightFlag())
        // b3, b6 and b8 of the first byte; b5 of the second.
        assertArrayEquals(byteArrayOf(0xA4.toByte(), 0x10, 0, 0, 0), flags.toByteArray())

        flags.setEightFlag(false)
        assertFalse(flags.isEightFlag())
        assertArrayEquals(byteArrayOf(0x24, 0x10, 0, 0, 0), flags.toByteArray())
    }
}
