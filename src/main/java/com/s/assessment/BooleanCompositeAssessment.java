package com.s.assessment;

/**
 * Fails (Boolean.FALSE) at the first added check whose result is Boolean.FALSE, and the checks after
 * it do not run; otherwise passes (Boolean.TRUE).
 */
public final class BooleanCompositeAssessment extends CompositeAssessment<Boolean> {
    @Override
    public Boolean performAssessment() {
        for (Assessment<?> assessment : assessments()) {
            if (Boolean.FALSE.equals(assessment.performAssessment())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
