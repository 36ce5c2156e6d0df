package com.s.sensitive;

/**
 * The content of a card response that holds card data; it is cleared with its response.
 */
public interface SensitiveContent extends Clearable {
}
