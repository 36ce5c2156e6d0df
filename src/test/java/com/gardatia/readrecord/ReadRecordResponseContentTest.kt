package com.gardatia.readrecord

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReadRecordResponseContentTest {
    private fun hex(text: String) = ByteArray(text.length / 2) { text.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    @Test
    fun aRecordIsParsedIntoItsTemplateAndTheObjectsInIt() {
        // 70 (record template) holding 5A (PAN) and 5F24 (expiry date).
        val record = hex("70105A0854133300896000135F2403251231")
        val content = ReadRecordResponseContent(record)

        assertEquals(listOf("70", "5A", "5F24"), content.tlvs.map { it.tag })
        assertArrayEquals(hex("5413330089600013"), content.tlvs[1].content)
        assertArrayEquals(hex("251231"), content.tlvs[2].content)
        assertArrayEquals(record, content.toByteArray())
    }

    @Test
    fun aRecordWhoseLengthRunsPastItsBytesHasNoObjects() {
        assertEquals(emptyList<Any>(), ReadRecordResponseContent(hex("70105A0854133300")).tlvs)
        assertEquals(emptyList<Any>(), ReadRecordResponseContent(hex("9F")).tlvs)
    }

    @Test
    fun clearWipesTheBytesAndEveryObjectButNotAGivenCopy() {
        val content = ReadRecordResponseContent(hex("70045A021234"))
        val copy = content.toByteArray()
        content.clear()

        assertTrue(content.toByteArray().all { it == 0.toByte() })
        assertTrue(content.tlvs.all { tlv -> tlv.content!!.all { it == 0.toByte() } })
        assertArrayEquals(hex("70045A021234"), copy)
    }
}
