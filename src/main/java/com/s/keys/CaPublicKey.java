package com.s.keys;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

/** The certification authority public key the terminal holds for the card's key index. */
public final class CaPublicKey {
    /** The terminal's record of the key: its RID, index, modulus and exponent. */
    public final TerminalCAPublicKey terminalKey;

    public CaPublicKey(TerminalCAPublicKey terminalKey) {
        this.terminalKey = terminalKey;
    }
}
