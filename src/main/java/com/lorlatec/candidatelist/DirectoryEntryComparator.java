package com.lorlatec.candidatelist;

import com.lorlatec.record.Entry;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;

/**
 * Orders directory entries by their application priority indicator (tag 87): bits 4 to 1 give
 * the priority, 1 the highest; 0 (no priority given) or an entry without the indicator comes after
 * every numbered one (EMV Book 1, 12.2.3). Entries of equal priority keep their order in a stable sort.
 */
public final class DirectoryEntryComparator<T extends Entry> implements Comparator<T> {
    private static final int NO_PRIORITY = 16;

    @Override
    public int compare(@NotNull T first, @NotNull T second) {
        return Integer.compare(priority(first), priority(second));
    }

    private static int priority(@NotNull Entry entry) {
        byte[] content = entry.priorityIndicator.value.getContent();
        if (content == null || content.length == 0) {
            return NO_PRIORITY;
        }
        int priority = content[0] & 0x0F;
        return priority == 0 ? NO_PRIORITY : priority;
    }
}
