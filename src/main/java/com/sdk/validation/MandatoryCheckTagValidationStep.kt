/*
 * Checks one tag from the card session's response. fetchTag returns the first response TLV whose
 * tag matches tagSource; when none matches, it returns a new Tlv built from that tag, so it never
 * returns null. onValid marks the context succeeded, while handle only proceeds.
 */
package com.sdk.validation

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ec.TransactionContext
import com.sdk.session.CardSession
import com.sdk.step.TagStep
import kotlin.ranges.IntRange

/**
 * range goes unchanged to the TagStep base and may be null.
 */
internal class MandatoryCheckTagValidationStep(private val tagSource: com.talrolio.mpos.sdk.core.emv.tlv.As, range: IntRange?) : TagStep<CardSession>(range) {

    override fun fetchTag(s: TransactionContext<CardSession>): Tlv {
        var tagToExtract: Tlv? = s.data().response().tlvs
                .find { it.tag == tagSource.Build()  }

        tagToExtract.also {
            if (tagToExtract == null){ tagToExtract =  Tlv(tagSource.Build()) }
        }

        return tagToExtract!!
    }

    override fun onValid(t: Tlv, s: TransactionContext<CardSession>) {
        s.succeed()
    }

    override fun handle(t: Tlv?, s: TransactionContext<CardSession>) {
        s.proceed()
    }

    override fun stepName(): String {
        return "MandatoryCheckTagValidationStep[${tagSource.Build()}]"
    }
}
