package com.s.parsing;

import org.jetbrains.annotations.NotNull;

/**
 * What a template parser hands the content of a template nested in its own to: the parser of that
 * nested template.
 */
public interface ParserContext {
    Object parse(@NotNull byte[] content);
}
