/*
 * Last step of the candidate chain. It turns a CandidateRecord that passed the earlier steps into
 * a Candidate, appends it to the record's shared candidate list and finishes the chain.
 */
package com.lorlatec.candidatesteps;

import com.lorlatec.combination.CandidateRecord;
import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainStep;

import emv.candidates.Candidate;

import kotlin.collections.CollectionsKt;

public final class CombinationCollector implements ChainStep {

    @Override
    public final void apply(Chain chain, Object obj) {
        CandidateRecord record = (CandidateRecord) obj;
        // Extended selection is flagged only when the entry has non-empty extended selection
        // content and the record reports support for it; for example, zero-length content gives
        // false whatever the support. A null data container read list becomes an empty list.
        Candidate candidate = new Candidate(
                record.getAdfName(), record.configuration.getApplicationIdentifier(), record.value(),
                record.entry.priorityIndicator.value,
                Boolean.valueOf(((
                        (
                                (record.entry.extendedSelection.getContent() != null) && (record.entry.extendedSelection.getContent().length != 0)
                ))
                        && record.isExtendedSelectionSupported())),
                record.entry.extendedSelection, record.configuration.getDeferredAuthorizationSupported(),
                record.configuration.getDataStorageSupported(),
                record.configuration.getExtendedLoggingSupported(), record.configuration.getTearingRecoverySupported(),
                (record.configuration.getDataContainerReadList() == null)
                        ? CollectionsKt.emptyList()
                        : record.configuration.getDataContainerReadList()
        );
        record.candidates.add(candidate);
        // Finishing, not proceeding, ends the chain for this pair once its single candidate has
        // been added.
        chain.finish();
    }
}
