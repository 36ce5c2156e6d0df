package com.lorlatec.candidatesteps;

import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainStep;
import com.lorlatec.combination.CandidateRecord;

/**
 * Goes on only when the kernel the entry asks for (as KernelIdentifierStep resolved it) is the
 * kernel of the combination; an entry for another kernel gets no candidate in this combination.
 */
public final class ProviderStep implements ChainStep {
    @Override
    public final void apply(Chain chain, Object obj) {
        CandidateRecord record = (CandidateRecord) obj;
        if (record.value().equalsIgnoreCase(record.configuration.getKernelId())) {
            chain.proceed(record);
        } else {
            chain.finish();
        }
    }
}
