package com.lorlatec.flow;

import com.s.ec.ConstantValueGetter;

/**
 * Gives a child context the value it was built with, the same at each call.
 */
public final class ConstantValue<Data> extends ConstantValueGetter<Data> {
    public ConstantValue(Data value) {
        super(value);
    }
}
