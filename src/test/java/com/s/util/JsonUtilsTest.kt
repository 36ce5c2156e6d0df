package com.s.util

import com.google.gson.JsonParser
import com.s.dn.ByteInfo
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class JsonUtilsTest {
    private class Record(val data: ByteArray, val tlv: Tlv, val qualifiers: ByteInfo?)

    @Test
    fun bytesTlvsAndByteInfoAreWrittenThroughTheSharedAdapters() {
        val json = JsonParser.parseString(
            JsonUtils.toJson(Record(byteArrayOf(0x0A, 0xFF.toByte()), Tlv("9F02", byteArrayOf(1)), ByteInfo(0x81.toByte())))
        ).asJsonObject

        assertEquals("0AFF", json["data"].asString)
        assertEquals("Tlv(tag=9F02, content=01, length=1)", json["tlv"].asJsonObject["tlv"].asString)
        assertEquals("81", json["qualifiers"].asJsonObject["byteInfo"].asString)
        assertFalse(JsonParser.parseString(JsonUtils.toJson(Record(byteArrayOf(), Tlv("9F02", byteArrayOf(1)), null))).asJsonObject.has("qualifiers"))
    }
}
