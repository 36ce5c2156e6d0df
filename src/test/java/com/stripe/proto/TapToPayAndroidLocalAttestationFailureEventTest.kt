package com.stripe.proto

import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidLocalAttestationFailureEvent
import com.stripe.proto.terminal.clientlogger.pub.message.observability_schema.TapToPayAndroidLocalAttestationFailureEvent.CheckType
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class TapToPayAndroidLocalAttestationFailureEventTest {

    @Test
    fun encodesAndDecodesThroughWire() {
        val event = TapToPayAndroidLocalAttestationFailureEvent(
            check_type = CheckType.LOCAL_ATTESTATION_CHECK,
            serial_number = "SN-1",
            android_api_level = 35,
            app_id = "app",
        )
        val bytes = TapToPayAndroidLocalAttestationFailureEvent.ADAPTER.encode(event)
        assertEquals(event, TapToPayAndroidLocalAttestationFailureEvent.ADAPTER.decode(bytes))
    }

    @Test
    fun leavesIdentityValuesOutOfTheEncoding() {
        assertArrayEquals(ByteArray(0), TapToPayAndroidLocalAttestationFailureEvent().encode())
    }

    @Test
    fun keepsAnUnknownCheckTypeAsAnUnknownField() {
        // field 1, varint, value 99: no CheckType has that value
        val decoded = TapToPayAndroidLocalAttestationFailureEvent.ADAPTER.decode(Buffer().writeByte(0x08).writeByte(99))
        assertEquals(CheckType.CHECK_TYPE_INVALID, decoded.check_type)
        assertEquals(2, decoded.unknownFields.size)
    }
}
