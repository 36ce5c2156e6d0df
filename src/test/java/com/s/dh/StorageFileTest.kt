package com.s.dh

import com.s.storage.PlainBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StorageFileTest {

    @Test
    fun theDirectoryIsReadIntoWholeContainerRecordsAndWiped() {
        val header = ByteArray(8) { 0x70 }
        val first = byteArrayOf(1, 2, 3, 4, 0x20, 0x01, 0x00, 0x00, 0x0A, 0x0B)
        val second = byteArrayOf(5, 6, 7, 8, 0x40, 0x02, 0x00, 0x01, 0x0C, 0x0D)
        val file = StorageFile(header + first + second + byteArrayOf(9, 9, 9, 9, 9), ByteArray(20), PlainBytes)

        assertArrayEquals(header, file.header)
        assertEquals(2, file.records.size)
        assertArrayEquals(byteArrayOf(5, 6, 7, 8), file.recordIds[1])
        assertEquals(0x20.toByte(), file.records[0].lengthByte)
        assertEquals(0x02.toByte(), file.records[1].statusByte)
        assertArrayEquals(byteArrayOf(0x0A, 0x0B), file.records[0].content)

        file.clear()
        assertTrue(file.copyData().all { it == 0.toByte() })
        assertTrue(file.records[0].content.all { it == 0.toByte() })
    }

    @Test
    fun aDirectoryShorterThanItsHeaderHasNoRecords() {
        val file = StorageFile(ByteArray(5) { 1 }, ByteArray(20), PlainBytes)

        assertEquals(0, file.header.size)
        assertTrue(file.records.isEmpty())
    }
}
