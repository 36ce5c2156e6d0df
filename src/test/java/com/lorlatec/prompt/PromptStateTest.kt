package com.lorlatec.prompt

import org.junit.Assert.assertTrue
import org.junit.Test

class PromptStateTest {
    @Test
    fun aPromptStateWritesItselfWithItsFieldsAndTheDefaultTimeout() {
        val text = PromptState(null, null, null, true).toString()

        assertTrue(text, text.startsWith("PromptState("))
        assertTrue(text, text.contains("enabled=true"))
        assertTrue(text, text.contains("timeoutMillis=30000"))
    }
}
