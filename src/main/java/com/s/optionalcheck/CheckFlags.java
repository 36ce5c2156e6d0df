/*
 * Byte-serializable holder of one ByteInfo whose EIGHTH bit setFlag sets or clears; clearing and
 * serialization both go to the same ByteInfo.
 */
package com.s.optionalcheck;

import com.s.dn.ByteInfo;
import com.s.serialization.ByteData;

import org.jetbrains.annotations.NotNull;

public final class CheckFlags implements ByteData {
    final int capacity = 31;
    ByteInfo byteInfo = new ByteInfo(null, 1, null);

    public void setFlag(boolean value) { byteInfo.set(ByteInfo.Bit.EIGHTH, value); }

    @Override public void clear() { byteInfo.wipe(); }

    @NotNull
    @Override public byte[] toByteArray() { return byteInfo.toByteArray(); }

}
