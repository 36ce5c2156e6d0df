package com.s.dv

import com.s.eb.TlvEntry
import com.s.eb.TlvHeader
import com.s.eb.TlvList
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TearingRecoveryLogTest {

    private fun entries(vararg values: Pair<String, ByteArray?>) = TlvList(null as ByteArray?).apply {
        values.forEach { (tag, value) -> entries.add(TlvEntry(TlvHeader(tag, value?.size ?: 0), value)) }
    }

    private val descriptor = byteArrayOf(0x11, 0x22)
    private val version = byteArrayOf(0x01)

    private fun written(): CardRecord {
        val record = RecoveryRecord.Builder(entries("9F7E" to byteArrayOf(5, 6), "DF01" to byteArrayOf(7)), 3).apply {
            candidateAid = "A0000000031010"
            descriptorTlv.content = descriptor.copyOf()
            versionTlv.content = version.copyOf()
        }.build()
        return CardRecord().apply { update(record) }
    }

    @Test
    fun aLoggedWriteIsReadBackIntoTheEntriesForTheSameCardOnly() {
        val log = written()
        val target = entries("9F7E" to null, "DF02" to byteArrayOf(9))

        log.fillEntries(target)

        assertFalse(log.isEmpty())
        assertArrayEquals(byteArrayOf(5, 6), target.findByTag("9F7E")!!.value)
        assertNull(target.findByTag("DF02")!!.value)
        assertTrue(log.matches(TearingRecoveryLogMatchingData("A0000000031010",
            com.payment.card.FeatureDescriptor(descriptor), com.talrolio.mpos.sdk.core.emv.tlv.Tlv("DF7B", version))))
        assertFalse(log.matches(TearingRecoveryLogMatchingData("A0000000041010",
            com.payment.card.FeatureDescriptor(descriptor), com.talrolio.mpos.sdk.core.emv.tlv.Tlv("DF7B", version))))
        assertFalse(log.matches(TearingRecoveryLogMatchingData("A0000000031010", null,
            com.talrolio.mpos.sdk.core.emv.tlv.Tlv("DF7B", version))))
    }

    @Test
    fun aClearedLogMatchesNoCardAndANewLogIsEmpty() {
        val log = written()

        log.clear()

        assertFalse(log.matches(TearingRecoveryLogMatchingData("A0000000031010",
            com.payment.card.FeatureDescriptor(descriptor), com.talrolio.mpos.sdk.core.emv.tlv.Tlv("DF7B", version))))
        assertTrue(log.payload().entries.isEmpty())
        assertTrue(CardRecord().isEmpty())
    }

    @Test
    fun clearingALogLeavesTheValuesOfTheRecordItWasGiven() {
        val payload = entries("9F7E" to byteArrayOf(5, 6))
        CardRecord().apply { update(RecoveryRecord.Builder(payload, 1).build()) }.clear()

        assertArrayEquals(byteArrayOf(5, 6), payload.findByTag("9F7E")!!.value)
    }
}
