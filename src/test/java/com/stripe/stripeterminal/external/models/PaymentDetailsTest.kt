package com.stripe.stripeterminal.external.models

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

class PaymentDetailsTest {

    private fun <T> roundTrip(value: T): Any? {
        val out = ByteArrayOutputStream()
        ObjectOutputStream(out).use { it.writeObject(value) }
        return ObjectInputStream(ByteArrayInputStream(out.toByteArray())).use { it.readObject() }
    }

    @Test
    fun detailsSurviveJavaSerialization() {
        val klarna = KlarnaDetails(reader = "SN-1", location = "loc_1")
        assertEquals(klarna, roundTrip(klarna))
        assertEquals(DemoPayDetails(), roundTrip(DemoPayDetails()))
        assertEquals(GiftCardOperationType.BALANCE_CHECK, roundTrip(GiftCardOperationType.BALANCE_CHECK))
    }

    @Test
    fun serializationPluginGivesTheDetailsASerializer() {
        assertNotNull(KlarnaDetails.serializer().descriptor)
        assertEquals(2, DemoPayDetails.serializer().descriptor.elementsCount)
    }
}
