/*
 * Stands in for the error codes of the outside contactless kernel library whose exceptions
 * tlv.TlvUtils throws, under the names that the code imports: only the codes it uses.
 */
package com.unionpay.kernel.c;

public enum OooO0OO {
    INPUT_NUMERIC_FORMAT_ERROR,
    MANDATORY_TAG_MISSING,
    PARSE_RESPONSE_ERROR,
    PARSE_UNSUPPORTED_TAG
}
