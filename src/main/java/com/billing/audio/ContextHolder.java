package com.billing.audio;

/**
 * Holds the context that the audio parts run in; ApplicationContextHolder holds the Application.
 */
public interface ContextHolder {
}
