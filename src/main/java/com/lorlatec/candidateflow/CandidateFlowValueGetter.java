/*
 * Supplies the flow data for the candidate-list child flow. It wraps the combination list from the
 * session's preprocessing data in a PpseSelectionData and falls back to an empty list when that
 * list is absent.
 */
package com.lorlatec.candidateflow;

import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.ppsedata.PpseSelectionData;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class CandidateFlowValueGetter implements ValueGetter {

    @Override
    public final Object get(TransactionContext context) {
        PreprocessingData combinationData = context.getSession().combinationData;
        List list;
        // A missing combinationData and a null field a both lead to the empty-list fallback, so
        // the child flow never receives a null list.
        if (combinationData == null || (list = combinationData.a) == null) {
            list = CollectionsKt.emptyList();
        }
        return new PpseSelectionData(list, (byte) 0);
    }
}
