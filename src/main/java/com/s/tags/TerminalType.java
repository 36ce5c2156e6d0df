package com.s.tags;

import com.s.elements.DataElement;
import com.s.tlv.TlvData;

/**
 * Terminal Type (tag 9F35), two decimal digits: the operator, and the terminal's online
 * capability (EMV Book 4, Annex A1). A financial institution's unattended terminal is an ATM.
 */
public class TerminalType extends DataElement {
    public TerminalType(TlvData value) {
        super(0x9F35, value);
    }

    private boolean is(int type) {
        byte[] bytes = getPayload().toByteArray();
        return bytes.length == 1 && bytes[0] == type;
    }

    /** Type 14: unattended, financial institution, online only. */
    public boolean isAtmOnline() {
        return is(0x14);
    }

    /** Type 15: unattended, financial institution, offline with online capability. */
    public boolean isAtmOfflineCapable() {
        return is(0x15);
    }

    /** Type 16: unattended, financial institution, offline only. */
    public boolean isAtmOffline() {
        return is(0x16);
    }
}
