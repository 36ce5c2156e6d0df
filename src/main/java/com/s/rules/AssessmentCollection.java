package com.s.rules;

import com.s.assessment.AssessmentRunner;

/**
 * The assessment rules of one offline authentication, run in the order added: it passes when none
 * of them fails.
 */
public final class AssessmentCollection extends AssessmentRunner {
    public boolean evaluate() {
        return run();
    }
}
