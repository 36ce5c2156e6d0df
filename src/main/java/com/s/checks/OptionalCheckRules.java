package com.s.checks;

import java.util.List;

import kotlin.ranges.IntRange;

/**
 * The card's optional data objects that OptionalCheckStep keeps. A choice (no line names them):
 * the data storage objects of EMV Book C-2, at their lengths there: Application Capabilities
 * Information 9F5D (3), DS ID 9F5E (8 to 11) and DS Slot Management Control 9F6F (1).
 */
public final class OptionalCheckRules {
    public static final List<OptionalCheckRule> rules = List.of(
            new OptionalCheckRule("9F5D", new IntRange(3, 3)),
            new OptionalCheckRule("9F5E", new IntRange(8, 11)),
            new OptionalCheckRule("9F6F", new IntRange(1, 1)));

    private OptionalCheckRules() {
    }
}
