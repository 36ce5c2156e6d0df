/* Stands in for the outside contactless kernel library's exception for a tag or length that the parser does not support. */
package com.unionpay.kernel.d;

import com.unionpay.kernel.c.OooO0OO;

public class OooOO0 extends OooO00o {
    public OooOO0(OooO0OO code) {
        super(code);
    }
}
