package com.s.context;

import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The pairs that application selection matched for one message: a candidate of the card's
 * directory with a configuration of the terminal that supports it, in the order they matched.
 */
public final class MatchCollector {
    public final List<Map.Entry<OutcomeParameters2, TagMap>> matches = new ArrayList<>();

    public void add(OutcomeParameters2 candidate, TagMap configuration) {
        matches.add(new AbstractMap.SimpleImmutableEntry<>(candidate, configuration));
    }
}
