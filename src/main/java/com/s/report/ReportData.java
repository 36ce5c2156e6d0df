package com.s.report;

/**
 * The reported state of an entry.
 */
public interface ReportData {
}
