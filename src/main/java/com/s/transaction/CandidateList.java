package com.s.transaction;

import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.PriorityQueue;

/**
 * The candidate applications of a selection, each with the data objects kept for it; the candidates
 * not yet tried are taken in their order (application priority, then place in the directory).
 */
public final class CandidateList {
    public final PriorityQueue<OutcomeParameters2> pending;
    public final Map<OutcomeParameters2, TagMap> tags;

    public CandidateList(@NotNull Map<OutcomeParameters2, TagMap> tags) {
        this.tags = new LinkedHashMap<>(tags);
        this.pending = new PriorityQueue<>(tags.keySet());
    }

    /** Takes the first pending candidate off the list; null when none is left. */
    public OutcomeParameters2 next() {
        return pending.poll();
    }
}
