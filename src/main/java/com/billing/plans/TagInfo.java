package com.billing.plans;

import org.jetbrains.annotations.NotNull;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * What the data dictionary knows of one tag: who provides it and what may update it.
 */
public final class TagInfo {
    /** Who provides the object's value. */
    public enum Source { CARD, TERMINAL, KERNEL }

    /** What may update the value during a transaction. */
    public enum Permission { ACT, DATA_EXCHANGE, RA, KERNEL }

    /** Whether the object is one the dictionary knows. */
    public enum TagOrigin { EMV, KERNEL_PROPRIETARY, UNKNOWN }

    private final int number;
    private final Source source;
    private final Set<Permission> permissions;
    private final TagOrigin origin;

    public TagInfo(int number, @NotNull Source source, @NotNull Set<Permission> permissions, @NotNull TagOrigin origin) {
        this.number = number;
        this.source = source;
        this.permissions = permissions.isEmpty()
                ? Collections.emptySet()
                : Collections.unmodifiableSet(EnumSet.copyOf(permissions));
        this.origin = origin;
    }

    public int number() {
        return number;
    }

    @NotNull
    public Source source() {
        return source;
    }

    @NotNull
    public Set<Permission> permissions() {
        return permissions;
    }

    @NotNull
    public TagOrigin origin() {
        return origin;
    }
}
