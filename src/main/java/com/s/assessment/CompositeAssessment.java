package com.s.assessment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A check made of the checks added to it, run in the order added; the subclass decides how their
 * results make its own.
 */
public abstract class CompositeAssessment<T> implements Assessment<T> {
    private final List<Assessment<?>> assessments = new ArrayList<>();

    public void add(Assessment<?> assessment) {
        assessments.add(assessment);
    }

    protected List<Assessment<?>> assessments() {
        return Collections.unmodifiableList(assessments);
    }
}
