package com.s.assessment;

import java.util.Optional;

/** Runs every added check for what it does; their results are not read, and its own is empty. */
public final class VoidCompositeAssessment extends CompositeAssessment<Optional<Void>> {
    @Override
    public Optional<Void> performAssessment() {
        for (Assessment<?> assessment : assessments()) {
            assessment.performAssessment();
        }
        return Optional.empty();
    }
}
