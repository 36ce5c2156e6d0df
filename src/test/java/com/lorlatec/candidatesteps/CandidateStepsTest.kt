package com.lorlatec.candidatesteps

import com.lorlatec.chain.ChainBuilder
import com.lorlatec.combination.CandidateRecord
import com.lorlatec.record.Entry
import com.s.util.hexToBytes
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import emv.candidates.Candidate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Building candidates from PPSE directory entries through the candidate steps, as the candidate list handler chains them. */
class CandidateStepsTest {

    private val combination = CombinationConfiguration("A0000000031010", "03", null, false, false, false, false, null)

    private fun entry(adfName: String) = Entry(
        Tlv("4F", hexToBytes(adfName)),
        Entry.Item(Tlv("87", byteArrayOf(0x01))),
        Tlv("9F2A", byteArrayOf(0x03)),
        Tlv("9F29"))

    private fun build(vararg entries: Entry): List<Candidate> {
        val candidates = ArrayList<Candidate>()
        for (entry in entries) {
            ChainBuilder<Any>().add(EntryCheckStep()).add(AidMatchStep()).add(KernelIdentifierStep())
                    .add(ProviderStep()).add(CombinationCollector())
                    .build().start(CandidateRecord(candidates, combination, entry))
        }
        return candidates
    }

    @Test
    fun entryMatchingTheCombinationsAidBecomesACandidate() {
        val candidates = build(entry("A0000000031010"))

        assertEquals(1, candidates.size)
        assertEquals("A0000000031010", candidates[0].adfName)
        assertEquals("03", candidates[0].kernelId)
        assertEquals(1, candidates[0].priority)
    }

    @Test
    fun entryOfAnotherAidGetsNoCandidate() {
        assertTrue(build(entry("A0000000041010")).isEmpty())
    }
}
