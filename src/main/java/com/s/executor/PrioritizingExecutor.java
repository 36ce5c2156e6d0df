package com.s.executor;

import com.s.tasks.TaskPriorities;

import org.jetbrains.annotations.NotNull;

/** The executor of the reader's tasks, ordered by their {@link TaskPriorities}. */
public final class PrioritizingExecutor {
    private final TaskPriorities priorities;

    public PrioritizingExecutor(@NotNull TaskPriorities priorities) {
        this.priorities = priorities;
    }
}
