package com.zalratec.tlv;

import com.zalratec.data.DataBuffer;

/** A data object of the terminal's configuration whose value is a set of options; it answers for the one option it was made for. */
public final class OptionsTag extends Component {
    private final int index;
    private final int mask;

    public OptionsTag(int tag, DataBuffer value, int index, int mask) {
        super(tag, value);
        this.index = index;
        this.mask = mask;
    }

    public boolean isOptionSet() {
        return bitsSet(index, mask);
    }
}
