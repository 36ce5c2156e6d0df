package com.galvevik.processing

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The values a transaction's processing state reads from its processing data at construction. */
class ProcessingStateTest {
    @Test
    fun stateOfOneProcessingDataSharesItsFlagsAndEqualsOnlyStatesOfTheSameData() {
        val data = ProcessingData()

        val state = ProcessingState(data)

        assertSame(data.r(), state.terminalFlags)
        assertSame(data.h, state.handler)
        assertEquals(ProcessingState(data), state)
        assertNotEquals(ProcessingState(ProcessingData()), state)
    }
}
