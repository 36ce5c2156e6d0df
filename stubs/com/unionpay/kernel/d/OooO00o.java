/*
 * Stands in for the outside contactless kernel library's base exception, which carries its error
 * code; tlv.TlvUtils lets it pass and wraps any other failure.
 */
package com.unionpay.kernel.d;

import com.unionpay.kernel.c.OooO0OO;

public class OooO00o extends Exception {
    public OooO00o(OooO0OO code) {
        super(code.name());
    }
}
