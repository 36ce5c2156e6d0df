package com.s.base

import com.billing.plans.Tag
import com.billing.plans.TagMap
import com.gardatia.core.RecordingCard
import com.s.callbacks.Callback
import com.s.commands.Command
import com.s.handlers.KernelContext
import com.s.process.ProcessMessage
import com.s.tlv.TlvData
import com.s.util.hexToBytes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test

class GenerateAcCommandTest {
    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02X".format(it) }

    /** A step that sends GENERATE AC with the reference control parameter and CDOL1 related data. */
    private class GenerateAc : CommandStep(null) {
        val tags = TagMap().apply {
            add(Tag(0xDF8114, TlvData(hexToBytes("80"))))
            add(Tag(0xDF8107, TlvData(hexToBytes("000000001000"))))
        }

        fun send(card: RecordingCard) = sendCommand(Command.GENERATE_AC, card, null, "session", tags)

        override fun start(processMessage: ProcessMessage?, context: KernelContext?, callback: Callback?) {}
    }

    @Test
    fun anArqcAnswerIsSentForAndItsDataObjectsJoinTheTags() {
        val card = RecordingCard(hexToBytes("77149F2701809F360200019F260811223344556677889000"))
        val step = GenerateAc()
        step.send(card)

        assertEquals("80AE800006000000001000" + "00", hex(card.sent))
        assertArrayEquals(hexToBytes("80"), step.tags.get(0x9F27)!!.payload.toByteArray())
        assertArrayEquals(hexToBytes("1122334455667788"), step.tags.get(0x9F26)!!.payload.toByteArray())
    }

    @Test
    fun anAnswerTheCardRefusesEndsTheStep() {
        val step = GenerateAc()
        try {
            step.send(RecordingCard(hexToBytes("6985")))
            fail("a refused GENERATE AC went on")
        } catch (expected: IllegalStateException) {
        }
        assertNull(step.tags.get(0x9F27))
    }
}
