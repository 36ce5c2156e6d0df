package com.lorlatec.candidatesteps;

import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainStep;
import com.lorlatec.combination.CandidateRecord;

/**
 * Matches the entry's ADF name against the combination's AID: an exact match goes on; an ADF name
 * that only begins with the AID goes on only when the combination supports extended selection.
 * Any other entry ends its chain without a candidate.
 */
public final class AidMatchStep implements ChainStep {
    @Override
    public final void apply(Chain chain, Object obj) {
        CandidateRecord record = (CandidateRecord) obj;
        String adfName = record.getAdfName();
        String applicationIdentifier = record.configuration.getApplicationIdentifier();
        if (adfName.equalsIgnoreCase(applicationIdentifier)
                || (adfName.toUpperCase().startsWith(applicationIdentifier.toUpperCase())
                        && record.isExtendedSelectionSupported())) {
            chain.proceed(record);
        } else {
            chain.finish();
        }
    }
}
