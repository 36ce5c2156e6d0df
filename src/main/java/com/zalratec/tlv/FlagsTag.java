package com.zalratec.tlv;

import com.zalratec.data.DataBuffer;

/** A data object of the card whose value is a set of flags; it answers for the one flag it was made for. */
public final class FlagsTag extends Component {
    private final int index;
    private final int mask;

    public FlagsTag(int tag, DataBuffer value, int index, int mask) {
        super(tag, value);
        this.index = index;
        this.mask = mask;
    }

    public boolean isFlagSet() {
        return bitsSet(index, mask);
    }
}
