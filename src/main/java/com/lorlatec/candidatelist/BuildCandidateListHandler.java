/*
 * Builds the list of candidate applications from a PPSE select response. execute pulls the
 * directory entries out of the FCI template's proprietary template and issuer discretionary data,
 * sorts them, and keeps only combinations whose preprocessing indicators return false from i().
 * buildCandidates runs a five-step chain for every combination and entry pair, and every chain
 * appends to one shared list. A non-empty result is stored on the session before the flow
 * advances, and every empty or failed path terminates with NO_CANDIDATES.
 */
package com.lorlatec.candidatelist;

import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingIndicators;
import com.lorlatec.combination.CandidateRecord;
import com.lorlatec.candidatesteps.AidMatchStep;
import com.lorlatec.candidatesteps.CombinationCollector;
import com.lorlatec.candidatesteps.EntryCheckStep;
import com.lorlatec.candidatesteps.KernelIdentifierStep;
import com.lorlatec.candidatesteps.ProviderStep;
import com.lorlatec.chain.Chain;
import com.lorlatec.chain.ChainBuilder;
import com.lorlatec.fci.DirectoryEntry;
import com.lorlatec.fci.FciTemplate;
import com.lorlatec.fci.IssuerDiscretionaryData;
import com.sdk.emv.ProprietaryTemplateDataPpse;
import com.s.ec.FlowHandler;
import com.lorlatec.flow.TerminationReason;
import com.lorlatec.flow.Terminator;
import com.s.ec.TransactionContext;
import com.lorlatec.ppsedata.PpseSelectionData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import emv.candidates.Candidate;
import emv.candidates.CandidateList;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class BuildCandidateListHandler implements FlowHandler<PpseSelectionData> {

    // Every directory entry is run through the candidate-building steps once per combination
    private static List<Candidate> buildCandidates(List<DirectoryEntry> list, List<CombinationConfiguration> list2) {
        // All chains share this list through their CandidateRecord and CombinationCollector
        // appends to it, so candidates come out grouped by combination in outer-loop order and by
        // sorted entry order within each group.
        ArrayList<Candidate> arrayList = new ArrayList<>();
        for (CombinationConfiguration configuration : list2) {
            List<DirectoryEntry> list3 = list;
            // A null entry list yields no candidates; execute only calls this with a non-empty
            // list.
            if (list3 != null) {
                Iterator<DirectoryEntry> it = list3.iterator();
                while (it.hasNext()) {
                    DirectoryEntry entry = it.next();
                    // Each entry and combination pair gets its own chain. A step that finishes the
                    // chain early drops that pair, as KernelIdentifierStep does when no kernel
                    // identifier resolves, and only pairs reaching CombinationCollector add a
                    // candidate.
                    new ChainBuilder<>().add(new EntryCheckStep()).add(new AidMatchStep())
                            .add(new KernelIdentifierStep()).add(new ProviderStep()).add(new CombinationCollector())
                            .build().start(new CandidateRecord(arrayList, configuration, entry));
                }
            }
        }
        return arrayList;
    }

    @Override
    public final void execute(@NotNull TransactionContext<PpseSelectionData> context) {
        PpseSelectionData data = (PpseSelectionData) context.getFlowData();
        // A select error skips all parsing and falls through to the NO_CANDIDATES termination at
        // the end.
        if (data.getSelectResponse().error == null) {
            FciTemplate fciTemplate = data.getSelectResponse().getResult().fciTemplate;
            List<DirectoryEntry> list = null;
            // Any link of the chain from FCI template to proprietary template to issuer
            // discretionary data may be null, and a missing link leaves list null.
            if (fciTemplate != null) {
                ProprietaryTemplateDataPpse proprietaryTemplateDataPpse = (ProprietaryTemplateDataPpse) fciTemplate.proprietaryTemplate;
                if (proprietaryTemplateDataPpse != null) {
                    IssuerDiscretionaryData build = proprietaryTemplateDataPpse.issuerDiscretionaryData;
                    if (build != null) {
                        list = build.directoryEntries;
                    }
                }
            }
            List<DirectoryEntry> list2 = null;
            if (list != null) {
                // Entries are sorted before candidates are built, so candidate order follows
                // DirectoryEntryComparator and not the order in the response.
                list2 = CollectionsKt.sortedWith(list, new DirectoryEntryComparator<>());
            }
            if (list2 == null) {
                list2 = CollectionsKt.emptyList();
            }
            // An empty or missing directory also ends at the final terminate call.
            if (!list2.isEmpty()) {
                Iterable<Pair<CombinationConfiguration, PreprocessingIndicators>> list3 = data.combinations;
                List<Pair<CombinationConfiguration, PreprocessingIndicators>> arrayList = new ArrayList<>();
                for (Pair<CombinationConfiguration, PreprocessingIndicators> obj : list3) {
                    Pair<CombinationConfiguration, PreprocessingIndicators> pair = obj;
                    PreprocessingIndicators second;
                    second = pair.getSecond();
                    // Pairs whose indicators return true from i() are left out; only the
                    // configuration half of each remaining pair is passed on.
                    if (!second.i()) {
                        arrayList.add(obj);
                    }
                }
                // The list is presized to the number of filtered pairs.
                List<CombinationConfiguration> arrayList2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                for (Pair<CombinationConfiguration, PreprocessingIndicators> pair : arrayList) {
                    arrayList2.add(pair.getFirst());
                }
                List<Candidate> candidates = buildCandidates(list2, arrayList2);
                CandidateList candidateList = new CandidateList(candidates);
                boolean isEmpty;
                isEmpty = candidateList.items.isEmpty();
                // Even with entries and combinations present, the steps may drop every pair, so
                // the built list is checked again.
                if (!isEmpty) {
                    // The candidate list is put on the session before advance is called.
                    context.getSession().candidateList = candidateList;
                    context.advance();
                } else {
                    // This uses the same arguments as the final fallback, and the return below
                    // keeps control from reaching that second terminate call.
                    Terminator.Defaults.terminate(context, TerminationReason.NO_CANDIDATES, null, false, 6);
                }
                return;
            }
        }
        Terminator.Defaults.terminate(context, TerminationReason.NO_CANDIDATES, null, false, 6);
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
