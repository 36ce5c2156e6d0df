package com.lorlatec.fci;

import com.sdk.emv.FciIssuerDataPpse;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The FCI issuer discretionary data of the PPSE (tag BF0C) as the candidate list reads it: its
 * directory entries, one per application template (61), in the card's order; null when the card
 * gave no entry list.
 */
public final class IssuerDiscretionaryData {
    @Nullable
    public final List<DirectoryEntry> directoryEntries;

    public IssuerDiscretionaryData(@NotNull FciIssuerDataPpse data) {
        List<com.sdk.emv.DirectoryEntry> entries = data.getDirectoryEntries();
        if (entries == null) {
            directoryEntries = null;
            return;
        }
        directoryEntries = new ArrayList<>(entries.size());
        for (com.sdk.emv.DirectoryEntry entry : entries) {
            directoryEntries.add(new DirectoryEntry(entry));
        }
    }
}
