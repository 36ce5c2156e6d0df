package com.s.tasks;

/** How the reader's tasks are ordered: a task with a higher priority runs first, tasks of one priority in the order given. */
public final class TaskPriorities {
}
