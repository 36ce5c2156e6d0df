package com.lorlatec.oda

import com.lorlatec.selection.SelectedApplication
import com.lorlatec.selectionstate.SelectionState
import com.s.ec.ConstantValueGetter
import com.s.ec.TransactionContext
import com.s.ec.TransactionSink
import com.s.ed.OutcomeReceiver
import com.sdk.emv.CardApplication
import com.sdk.emv.ProprietaryTemplateDataSelect
import com.sdk.scheduling.Scheduler
import com.sdk.transaction.TransactionState
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import emv.candidates.Candidate
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The input of offline data authentication, gathered from the selected application. */
class OdaDataGetterTest {
    private val processingData = ProcessingData()

    private fun gather(): OfflineDataAuthenticationData {
        fun <T> answering(type: Class<T>): T = type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ ->
            if (method.name == "processingData") processingData else null
        })
        return OdaDataGetter().get(TransactionContext(ConstantValueGetter<OfflineDataAuthenticationData>(null),
            TransactionSink<OfflineDataAuthenticationData>(), answering(TransactionState::class.java),
            answering(Scheduler::class.java), answering(OutcomeReceiver::class.java)))
    }

    @Test
    fun theSelectedApplicationsTemplateAndTheCandidatesDeferredAuthorisationAreGathered() {
        val aid = Tlv("4F", "A0000000041010")
        val proprietary = ProprietaryTemplateDataSelect(CardApplication(aid, Tlv("87", "01")), null, null, null, null, null)
        val template = Tlv("6F", "8407A0000000041010")
        processingData.j = SelectionState(SelectedApplication(template, proprietary))
        processingData.h.c = Candidate("A0000000041010", "A0000000041010", "02", Tlv("87", "01"), null, Tlv("9F29"),
            true, false, false, false, listOf<Any>())

        val data = gather()

        assertSame(template, data.template)
        assertSame(aid, data.applicationTlv)
        assertNull(data.dataSelect)
        assertTrue(data.deferredAuthorizationSupported)
    }

    @Test
    fun withoutASelectedApplicationTheDataIsEmpty() {
        processingData.j = SelectionState(null)

        val data = gather()

        assertNull(data.template)
        assertFalse(data.deferredAuthorizationSupported)
    }
}
