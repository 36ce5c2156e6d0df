/*
 * Lets a candidate record proceed when its DF name matches the candidate's application identifier,
 * and skips it otherwise.
 */
package com.lorlatec.aidmatch

import com.lorlatec.combination.CandidateRecord
import com.lorlatec.flow.AidSelectionFlow
import com.lorlatec.flow.FlowCallback

internal class AidMatchFlow : AidSelectionFlow {
    override fun process(callback: FlowCallback<Any?>, o: Any?) {
        o as CandidateRecord

        val identifier = o.dfName()
        // A longer name such as AB12 against identifier AB passes only with extended selection
        // support, while an exact match always passes.
        if (identifier == o.candidate.applicationIdentifier
                || (identifier.startsWith(o.candidate.applicationIdentifier)
                        && o.isExtendedSelectionSupported)) {
            callback.proceed(o)
        } else {
            callback.skip()
        }
    }
}
