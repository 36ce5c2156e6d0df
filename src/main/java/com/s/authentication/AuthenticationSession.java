package com.s.authentication;

import com.s.context.ReaderContext;
import com.s.crypto.CryptoSettings;
import com.s.handlers.Bus;
import com.s.signeddata.SignedData;
import com.s.store.StoreProvider;
import com.s.tlv.TlvStore;

/**
 * The terminal's side of checking signed dynamic data: the card's data objects (store, the bus's
 * param store), the kernel's (context, its card store, with the terminal relay resistance entropy),
 * the hashing, and the signed data loaded, whose hashed data it gives. The reader's context holds
 * the keys the signed data was recovered with.
 */
public final class AuthenticationSession {
    public final TlvStore store;
    public final TlvStore context;
    public final CryptoSettings settings;
    private SignedData loaded;

    public AuthenticationSession(ReaderContext context, Bus bus, CryptoSettings settings) {
        this.store = ((StoreProvider) bus.getStores()).getParamStore();
        this.context = ((StoreProvider) bus.getStores()).getCardStore();
        this.settings = settings;
    }

    public void load(SignedData data) {
        loaded = data;
    }

    /** The data the loaded signed data's hash covers: its format to pad and the terminal's dynamic data. */
    public byte[] getTerminalData() {
        return loaded.getHashData();
    }
}
