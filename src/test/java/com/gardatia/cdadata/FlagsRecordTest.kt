package com.gardatia.cdadata

import org.junit.Assert.assertEquals
import org.junit.Test

class FlagsRecordTest {
    private fun flags(vararg data: Byte) = FlagsRecord(data).let { listOf(it.onlyEighthFlag, it.onlySeventhFlag, it.neitherSeventhNorEighth) }

    @Test
    fun theTopTwoBitsGiveExactlyOneCombination() {
        // Cryptogram information data: 80 (ARQC), 40 (TC), 00 (AAC), C0 (reserved).
        assertEquals(listOf(true, false, false), flags(0x80.toByte()))
        assertEquals(listOf(false, true, false), flags(0x40))
        assertEquals(listOf(false, false, true), flags(0x1F))
        assertEquals(listOf(false, false, false), flags(0xC0.toByte()))
    }

    @Test
    fun noDataReadsAsAnEmptyByte() {
        assertEquals(listOf(false, false, true), FlagsRecord(null).let { listOf(it.onlyEighthFlag, it.onlySeventhFlag, it.neitherSeventhNorEighth) })
    }
}
