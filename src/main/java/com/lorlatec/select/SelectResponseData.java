package com.lorlatec.select;

/**
 * The content of a successful SELECT response, as {@link SelectResponse} holds it. Its callers read
 * no member of it yet.
 */
public final class SelectResponseData {
}
