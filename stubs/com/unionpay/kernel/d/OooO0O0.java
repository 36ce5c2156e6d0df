/* Stands in for the outside contactless kernel library's exception for a mandatory data object that is missing. */
package com.unionpay.kernel.d;

import com.unionpay.kernel.c.OooO0OO;

public class OooO0O0 extends OooO00o {
    public OooO0O0(OooO0OO code) {
        super(code);
    }
}
