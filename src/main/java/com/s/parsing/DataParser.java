package com.s.parsing;

import org.jetbrains.annotations.NotNull;

/**
 * Turns the bytes of a template in a card's answer into its parsed content.
 *
 * @param <T> the parsed content
 */
public interface DataParser<T> {
    T parse(@NotNull byte[] bytes);
}
