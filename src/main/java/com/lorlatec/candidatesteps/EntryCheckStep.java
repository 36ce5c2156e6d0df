package com.lorlatec.candidatesteps;

import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainStep;
import com.lorlatec.combination.CandidateRecord;

/**
 * First candidate step: a directory entry goes on only when it carries an ADF name of 5 to 16
 * bytes (an AID's length); any other entry is passed over without a candidate.
 */
public final class EntryCheckStep implements ChainStep {
    private static final int MIN_LENGTH = 5;
    private static final int MAX_LENGTH = 16;

    @Override
    public final void apply(Chain chain, Object obj) {
        CandidateRecord record = (CandidateRecord) obj;
        byte[] adfName = record.entry.element.getContent();
        if (adfName == null || adfName.length < MIN_LENGTH || adfName.length > MAX_LENGTH) {
            chain.finish();
            return;
        }
        chain.proceed(record);
    }
}
