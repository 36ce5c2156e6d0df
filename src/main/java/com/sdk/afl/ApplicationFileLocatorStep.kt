/*
 * Runs, for the application file locator tag, a child flow that applies a range step to four other
 * card tags in turn. Once the child flow reaches its sink, it resumes this parent context. The tag
 * passed into handle is not read.
 */
package com.sdk.afl

import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.data.TlvHolder
import com.sdk.flow.CompositeStepContext
import com.sdk.flow.FlowBuilder
import com.s.ec.TransactionContext
import com.sdk.step.TagStep
import kotlin.ranges.IntRange

class ApplicationFileLocatorStep : TagStep<TlvHolder>() {

    /**
     * Each range is paired with one tag below and handed unchanged to that tag's TlvRangeStep.
     */
    private val track2Range: IntRange = 0..19
    private val panSequenceRange: IntRange = 1..1
    private val effectiveDateRange: IntRange = 3..3
    private val versionRange: IntRange = 2..2

    override fun handle(t: Tlv?, s: TransactionContext<TlvHolder>) {

            // Run a dedicated child flow of range steps over the tags below.
            val tagValueExtractionSteps = FlowBuilder()
                    .add(com.gardatia.tvr.TlvRangeStep(As.TRACK_2_EQUIVALENT_DATA, track2Range))
                    .add(com.gardatia.tvr.TlvRangeStep(As.APPLICATION_PRIMARY_ACCOUNT_NUMBER_PAN_SEQUENCE_NUMBER, panSequenceRange))
                    .add(com.gardatia.tvr.TlvRangeStep(As.APPLICATION_EFFECTIVE_DATE, effectiveDateRange))
                    .add(com.gardatia.tvr.TlvRangeStep(As.APPLICATION_VERSION_NUMBER_CARD, versionRange))
                    .onDone { s.resume() }
                    .asSink()

            // The child context wraps the same data holder, so the child steps see the parent's
            // tags; s is resumed from onDone after the last child step, not here.
            s.buildChild(CompositeStepContext(s.data()), tagValueExtractionSteps)

    }

    override fun fetchTag(s: TransactionContext<TlvHolder>): Tlv = s.data().tlvFor(As.APPLICATION_FILE_LOCATOR_AFL.Build())

    override fun stepName(): String = "ApplicationFileLocatorStep"

}
