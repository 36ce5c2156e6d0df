package com.talrolio.mpos.sdk.core.emv.tlv

import org.junit.Assert.assertEquals
import org.junit.Test

class ValueStringFormatTest {
    @Test
    fun labelsReadAsTextAndOtherTagsAsHex() {
        val label = "VISA".toByteArray()

        assertEquals("VISA", ValueStringFormat.fromName("50").format(label))
        assertEquals("56495341", ValueStringFormat.fromName("4F").format(label))
        assertEquals("56495341", ValueStringFormat.fromName("9F99").format(label))
    }
}
