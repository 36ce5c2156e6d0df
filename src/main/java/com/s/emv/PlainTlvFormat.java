package com.s.emv;

/**
 * The card read's format: the answer is plain BER-TLV, and the data objects of its templates (the
 * GENERATE AC response template, tag 77) are read as one flat list, as {@link TlvFlattener} reads them.
 */
public final class PlainTlvFormat extends TlvFlattener {
}
