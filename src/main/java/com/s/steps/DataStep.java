package com.s.steps;

import com.billing.plans.TagMap;

import org.jetbrains.annotations.NotNull;

/** One thing a builder's steps do to its tag data: a tag written, a rule checked, tags removed, a group of steps run. */
public interface DataStep {
    void apply(@NotNull TagMap data);
}
