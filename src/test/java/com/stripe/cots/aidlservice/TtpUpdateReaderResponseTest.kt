package com.stripe.cots.aidlservice

import com.stripe.proto.model.config.ReaderFeatureFlags
import com.stripe.proto.terminal.terminal.pub.message.config.LpmConfigPb
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import org.junit.Assert.assertEquals
import org.junit.Test

class TtpUpdateReaderResponseTest {

    @Test
    fun encodesAndDecodesItsNestedMessages() {
        val response = TtpUpdateReaderResponse(
            reader_feature_flags = ReaderFeatureFlags("0801".decodeHex()),
            lpm_config = LpmConfigPb(),
        )
        val decoded = TtpUpdateReaderResponse.ADAPTER.decode(response.encode())
        assertEquals(response, decoded)
        assertEquals("0801".decodeHex(), decoded.reader_feature_flags!!.unknownFields)
    }

    @Test
    fun redactDropsUnknownFields() {
        val response = TtpUpdateReaderResponse(unknownFields = "2001".decodeHex())
        assertEquals(ByteString.EMPTY, TtpUpdateReaderResponse.ADAPTER.redact(response).unknownFields)
    }
}
