package com.lorlatec.validators;

/**
 * The length rule of an Application File Locator: whole four-byte entries, from one entry up to
 * the 252 bytes a data object of the card's GPO response can hold. Keeps its rule as the kernel's
 * {@link com.galvevik.processing.LengthRule}.
 */
public final class LengthRule {
    private final com.galvevik.processing.LengthRule rule = new com.galvevik.processing.LengthRule(
            "AFL", new kotlin.ranges.IntRange(4, 252), "multiple of four", length -> length % 4 == 0);

    public boolean isAllowed(int length) {
        return rule.isAllowed(length);
    }
}
