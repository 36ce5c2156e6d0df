package com.lorlatec.aidmatch

import com.lorlatec.combination.CandidateRecord
import com.lorlatec.flow.FlowCallback
import com.lorlatec.record.Entry
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.cardreader.config.EntryPointConfigurationData
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import org.junit.Assert.assertEquals
import org.junit.Test

class AidMatchFlowTest {
    private val handedOn = mutableListOf<Any?>()
    private var skipped = 0

    private val callback = object : FlowCallback<Any?> {
        override fun start(value: Any?) {}
        override fun emit(value: Any?) { handedOn.add(value) }
        override fun reset() { skipped++ }
        override fun isDone() = false
    }

    private fun record(adfName: String, extendedSelection: Boolean?) = CandidateRecord(mutableListOf(),
        CombinationConfiguration("A0000000041010", "02", extendedSelection?.let { EntryPointConfigurationData(null, null, null, null, null, null, null, null, it) },
            false, false, false, false, null),
        Entry(Tlv("4F", adfName), Entry.Item(Tlv("87")), Tlv("9F2A"), Tlv("9F29")))

    @Test
    fun anExactAidGoesOnAndALongerDfNameOnlyWithExtendedSelection() {
        val exact = record("A0000000041010", null)
        val extended = record("A000000004101001", true)

        listOf(exact, record("A000000004101001", false), extended, record("A0000000031010", true))
            .forEach { AidMatchFlow().process(callback, it) }

        assertEquals(listOf<Any?>(exact, extended), handedOn)
        assertEquals(2, skipped)
    }
}
