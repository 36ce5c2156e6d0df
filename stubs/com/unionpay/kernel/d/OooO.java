/* Stands in for the outside contactless kernel library's exception for a response that cannot be parsed. */
package com.unionpay.kernel.d;

import com.unionpay.kernel.c.OooO0OO;

public class OooO extends OooO00o {
    public OooO(OooO0OO code) {
        super(code);
    }
}
