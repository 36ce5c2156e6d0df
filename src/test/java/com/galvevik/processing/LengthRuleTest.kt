package com.galvevik.processing

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class LengthRuleTest {
    @Test
    fun aLengthIsAllowedInsideTheRangeWhenThePredicateAgrees() {
        val rule = LengthRule("AFL", 4..252, "multiple of four") { it % 4 == 0 }

        assertTrue(rule.isAllowed(8))
        assertFalse(rule.isAllowed(10))
        assertFalse(rule.isAllowed(256))
        assertTrue(LengthRule("PAN", 0..10, "any").isAllowed(10))
        assertTrue(rule.toString().startsWith("LengthRule(name=AFL, range=4..252, label=multiple of four"))
    }
}
