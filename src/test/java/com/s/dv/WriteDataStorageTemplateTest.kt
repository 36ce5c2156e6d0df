package com.s.dv

import com.s.util.hexToBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WriteDataStorageTemplateTest {

    @Test
    fun theTemplateListsItsDataStoreObjectsAndClearWipesTheContent() {
        val content = hexToBytes("DF7D0201029F0201FF")
        val template = WriteDataStorageTemplate(content)

        assertTrue(template.hasStoredTlvs)
        assertEquals(listOf("DF7D"), template.dataStoreTlvs.map { it.tag })
        template.clear()
        assertArrayEquals(ByteArray(content.size), template.toByteArray())
    }

    @Test
    fun malformedContentHoldsNoStoredObjects() {
        // The length byte says four bytes follow, but only one does.
        val template = WriteDataStorageTemplate(hexToBytes("DF7D0401"))

        assertFalse(template.hasStoredTlvs)
        assertTrue(template.tlvs.isEmpty())
    }
}
