package emv.candidates

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CandidateListTest {
    private fun offered(aid: String, priority: ByteArray?) =
        Candidate(ApplicationCandidateData(aid, aid, "02", priority, false, false, false, false, emptyList<Any>()))

    @Test
    fun priorityComesFromTheIndicatorAndZeroOrAbsentMeansLowest() {
        assertEquals(1, offered("A0000000041010", byteArrayOf(1)).priority)
        assertEquals(15, offered("A0000000041010", byteArrayOf(0)).priority)
        assertEquals(15, offered("A0000000041010", null).priority)
    }

    @Test
    fun extendedSelectionIsAddedToTheKeyOnlyWhenSupported() {
        fun configured(supported: Boolean?) = Candidate(
            Tlv("9F29", byteArrayOf(0x12, 0x34)),
            CombinationConfiguration("A0000000031010", "03", null, false, false, false, false, null)
        ).let { if (supported == null) it else it.copy(extendedSelectionSupportFlag = supported) }

        assertEquals("A00000000310101234", configured(true).getSelectionKey())
        assertEquals("A0000000031010", configured(null).getSelectionKey())
    }

    @Test
    fun listFindsCandidatesByNamePrefixUntilCleared() {
        val list = CandidateList(listOf(offered("A0000000041010", null), offered("A0000000031010", byteArrayOf(1))))

        assertTrue(list.containsPrefix("A000000003"))
        assertFalse(list.containsPrefix("A000000025"))
        list.clear()
        assertFalse(list.containsPrefix("A000000003"))
    }
}
