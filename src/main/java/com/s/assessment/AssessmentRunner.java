package com.s.assessment;

/**
 * Runs the checks added to it in the order added, as {@link BooleanCompositeAssessment} does: the
 * run fails (Boolean.FALSE) at the first check whose result is Boolean.FALSE, and the checks after
 * it do not run; otherwise it passes (Boolean.TRUE).
 */
public class AssessmentRunner {
    private final BooleanCompositeAssessment assessments = new BooleanCompositeAssessment();

    public void add(Assessment<?> assessment) {
        assessments.add(assessment);
    }

    public Boolean run() {
        return assessments.performAssessment();
    }
}
