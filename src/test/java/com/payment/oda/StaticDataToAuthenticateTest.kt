package com.payment.oda

import com.payment.records.FileRecords
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertNull
import org.junit.Test

class StaticDataToAuthenticateTest {
    private val data = ProcessingData()

    private fun file(sfi: Int, recordCount: Int, vararg records: Tlv) =
        FileRecords(FileRecords.Location(sfi, recordCount), records.map { FileRecords.Record(it) })

    @Test
    fun theSignedRecordsOfEachFileMakeTheStaticData() {
        data.l += file(1, 1, Tlv("5A", "1234"), Tlv("5F24", "251231"))
        data.l += file(12, 1, Tlv("57", "AB"))
        data.l += file(31, 1, Tlv("9F08", "0002"))
        data.l += file(2, 0, Tlv("8C", "01"))
        data.cardTlvs() += Tlv(As.STATIC_DATA_AUTHENTICATION_TAG_LIST.Build(), "82")
        data.cardTlvs() += Tlv(As.APPLICATION_INTERCHANGE_PROFILE.Build(), "1980")

        val staticData = StaticDataToAuthenticate(data)

        // SFI 1 as read; SFI 12 inside its record template (70); SFI 31 and unsigned records add nothing.
        assertArrayEquals(byteArrayOf(0x5A, 0x02, 0x12, 0x34, 0x70, 0x03, 0x57, 0x01, 0xAB.toByte()),
            staticData.recordData())
        assertArrayEquals(byteArrayOf(0x19, 0x80.toByte()), staticData.applicationInterchangeProfile())
    }

    @Test
    fun theAipIsLeftOutWhenTheTagListNamesOtherTags() {
        data.cardTlvs() += Tlv(As.STATIC_DATA_AUTHENTICATION_TAG_LIST.Build(), "9F02")
        data.cardTlvs() += Tlv(As.APPLICATION_INTERCHANGE_PROFILE.Build(), "1980")

        assertNull(StaticDataToAuthenticate(data).applicationInterchangeProfile())
    }
}
