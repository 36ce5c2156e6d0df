package com.s.errors;

/** A recovered certificate could not be read, or one of its checks failed. */
public class AssessmentFailedException extends RuntimeException {
    public AssessmentFailedException(String message) {
        super(message);
    }

    public AssessmentFailedException(Throwable cause) {
        super(cause);
    }
}
