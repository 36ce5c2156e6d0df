package com.sdk.mandatory

import com.sdk.flow.CompositeStepContext
import com.sdk.flow.FlowBuilder
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.processing.CardProcessingData
import com.sdk.validation.MandatoryCheckTagValidationStep
import java.util.Random
import kotlin.ranges.IntRange

/**
 * range is optional and is passed unchanged to MandatoryCheckTagValidationStep.
 */
class MandatoryTagCheckHandler(private val tagSource: com.talrolio.mpos.sdk.core.emv.tlv.As, private val range: IntRange? = null) : FlowHandler<Any?> {

    override fun execute(s: TransactionContext<Any?>) {

            val stepFlow = FlowBuilder()

                    // 1: Execute the MandatoryCheckTagValidationStep step
                    .add(MandatoryCheckTagValidationStep(tagSource, range))

                    // Declare the flow sink
                    .onDone { s.resume() }
                    .asSink()

            // 2: Run the flow in a CompositeStepContext built from the current card session.

            val compositeFlowContext = CompositeStepContext(
                    (s.data() as CardProcessingData).session
            )
            // s.data() must be CardProcessingData, or the cast throws ClassCastException. The
            // parent resumes only when the child flow reaches its sink.
            s.buildChild(compositeFlowContext, stepFlow)

    }

    companion object {
        // Returns a cached random value that is refreshed every 9060130 calls
        fun nextSeed(): Int {
            val period =  callCounter++ % 9060130
            // The first call has counter 0 and draws a value, so seed is 0 only before that call.
            if (period == 0) seed = Random().nextInt(1972520030)
            return seed

        }
        var seed: Int = 0
        var callCounter = 0
    }
}
