package com.s.outcomesession;

import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;

import java.util.HashMap;
import java.util.Map;

/** The data objects kept for each of a session's outcomes, by the outcome's key. */
public final class OutcomeStore {
    public final Map<OutcomeParameters2, TagMap> tagsByKey = new HashMap<>();
}
