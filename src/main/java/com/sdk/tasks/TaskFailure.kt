package com.sdk.tasks

/** The failure of a scheduled task; [cause] is what the task threw (a cancellation when the task was cancelled). */
class TaskFailure(cause: Throwable) : Exception(cause)
