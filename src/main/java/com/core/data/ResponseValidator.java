package com.core.data;

/**
 * Decides whether a card's answer is content (accepted) or an error.
 *
 * @param <T> the type of the answer
 */
public interface ResponseValidator<T> {
    boolean isValid(T response);
}
