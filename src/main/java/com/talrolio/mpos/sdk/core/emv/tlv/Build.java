package com.talrolio.mpos.sdk.core.emv.tlv;

/**
 * The EMV formats of a data element that a value's handling switches on: numeric ({@link #N},
 * BCD digits right-aligned) and compressed numeric ({@link #CN}, BCD digits left-aligned).
 */
public enum Build {
    N,
    CN
}
