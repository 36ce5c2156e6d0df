package ca.dalrerix.agnos.sdk.ola.types

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class OlaCodesTest {
    @Test
    fun knownCodesMapToTheirConstants() {
        assertEquals(OlaError.OLA_CARD_REMOVED, OlaError.FromInt(26))
        assertEquals(OlaCvmEmv.OnlinePin, OlaCvmEmv.FromInt(3))
    }

    @Test
    fun unknownErrorCodeIsAnErrorAndUnknownCvmIsAbsent() {
        assertEquals(OlaError.OLA_ERROR, OlaError.FromInt(99))
        assertNull(OlaCvmEmv.FromInt(9))
        assertNull(OlaCvmEmv.FromInt(null))
    }
}
