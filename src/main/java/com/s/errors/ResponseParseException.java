package com.s.errors;

/** A card's response that a response parser cannot read. */
public class ResponseParseException extends Exception {
    public ResponseParseException() {
        super();
    }

    public ResponseParseException(String message) {
        super(message);
    }

    public ResponseParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
