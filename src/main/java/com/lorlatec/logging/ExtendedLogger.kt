package com.lorlatec.logging

/** The extended logging entries of one transaction, in the order they were recorded. */
class ExtendedLogger {
    private val recorded = mutableListOf<LogEntry>()

    val entries: List<LogEntry> get() = recorded.toList()

    fun record(entry: LogEntry) {
        recorded.add(entry)
    }
}
