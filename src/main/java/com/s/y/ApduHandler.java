package com.s.y;

import com.talrolio.mpos.sdk.card.apdu.error.ApduError;

import org.jetbrains.annotations.Nullable;

/**
 * Turns a card's answer into a command's content, or into its error. Handlers implement one of
 * the names for each: parseContent, parseResponse or parse for content; parseError or createError
 * for errors.
 *
 * @param <T> the content type
 * @param <E> the error type
 */
public interface ApduHandler<T, E extends ApduError> {

    @SuppressWarnings("unchecked")
    default T parseContent(byte[] bytes) {
        return (T) parseResponse(bytes);
    }

    default Object parseResponse(byte[] bytes) {
        return parse(bytes);
    }

    /** A handler that implements none of the content names cannot parse content. */
    default Object parse(byte[] bytes) {
        throw new UnsupportedOperationException(getClass().getName() + " parses no content");
    }

    @SuppressWarnings("unchecked")
    default E parseError(@Nullable byte[] bytes) {
        return (E) createError(bytes);
    }

    /** A plain error holding the answer; handlers with their own error type override this. */
    default ApduError createError(@Nullable byte[] bytes) {
        return new ApduError(bytes);
    }
}
