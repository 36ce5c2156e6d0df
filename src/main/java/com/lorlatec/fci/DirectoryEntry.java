package com.lorlatec.fci;

import com.lorlatec.record.Entry;

import org.jetbrains.annotations.NotNull;

/**
 * One directory entry of the PPSE as the candidate steps read it: the parsed entry's data objects
 * (the same TLVs, not copies) under the names of {@link Entry}.
 */
public final class DirectoryEntry extends Entry {
    public DirectoryEntry(@NotNull com.sdk.emv.DirectoryEntry entry) {
        super(entry.getAdfName(), new Entry.Item(entry.getCardApplication().getApplicationPriority()),
                entry.getKernelIdentifier(), entry.getExtendedSelection());
    }
}
