package com.s.steps;

import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Steps applied to a builder's tag data one after the other, in the order they were added; a group is a step too. */
public final class StepGroup implements DataStep {
    public final List<DataStep> steps = new ArrayList<>();

    @Override
    public void apply(@NotNull TagMap data) {
        for (DataStep step : steps) {
            step.apply(data);
        }
    }
}
