package com.s.assessment;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the checks added to it in the order added. The run fails (Boolean.FALSE) at the first check
 * whose result is Boolean.FALSE, and the checks after it do not run; otherwise it passes (Boolean.TRUE).
 */
public class AssessmentRunner {
    private final List<Assessment<?>> assessments = new ArrayList<>();

    public void add(Assessment<?> assessment) {
        assessments.add(assessment);
    }

    public Boolean run() {
        for (Assessment<?> assessment : assessments) {
            if (Boolean.FALSE.equals(assessment.performAssessment())) {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }
}
