package com.s.errors;

/** The reader SDK could not be set up. */
public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
