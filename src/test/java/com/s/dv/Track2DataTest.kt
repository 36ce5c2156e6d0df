package com.s.dv

import com.s.util.hexToBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Calendar

class Track2DataTest {

    private fun calendarOf(expiry: ExpirationDate): Calendar =
        Calendar.getInstance().apply { time = expiry.date()!! }

    @Test
    fun track2GivesTheAccountNumberAndTheExpiryAtTheLastDayOfItsMonth() {
        val track2 = Track2Data(hexToBytes("4761739001010010D25122011143878089"))

        assertArrayEquals(byteArrayOf(4, 7, 6, 1, 7, 3, 9, 0, 0, 1, 0, 1, 0, 0, 1, 0), track2.head())
        val expiry = calendarOf(track2.pairLazy.value!!)
        assertEquals(2025, expiry.get(Calendar.YEAR))
        assertEquals(Calendar.DECEMBER, expiry.get(Calendar.MONTH))
        assertEquals(31, expiry.get(Calendar.DAY_OF_MONTH))
    }

    @Test
    fun track2WithoutSeparatorHasNoAccountNumberAndNoExpiry() {
        val track2 = Track2Data(hexToBytes("47617390010100102512"))

        assertEquals(0, track2.head().size)
        assertNull(track2.pairLazy.value)
    }

    @Test
    fun expiryWithADayIsThatDayAndOtherLengthsAreNoDate() {
        val expiry = calendarOf(ExpirationDate(hexToBytes("240215")))
        assertEquals(2024, expiry.get(Calendar.YEAR))
        assertEquals(Calendar.FEBRUARY, expiry.get(Calendar.MONTH))
        assertEquals(15, expiry.get(Calendar.DAY_OF_MONTH))

        assertEquals(29, calendarOf(ExpirationDate(hexToBytes("2402"))).get(Calendar.DAY_OF_MONTH))
        assertNull(ExpirationDate(hexToBytes("24")).date())
    }
}
