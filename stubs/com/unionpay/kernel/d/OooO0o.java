/* Stands in for the outside contactless kernel library's exception for input that is not in its format. */
package com.unionpay.kernel.d;

import com.unionpay.kernel.c.OooO0OO;

public class OooO0o extends OooO00o {
    public OooO0o(OooO0OO code) {
        super(code);
    }
}
