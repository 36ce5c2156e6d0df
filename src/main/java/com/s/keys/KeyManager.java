package com.s.keys;

import com.s.util.ByteCodec;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The terminal's certification authority public keys, found by the RID (the first five bytes of
 * the application's AID) and the key index the card names, and its revocation list of issuer
 * certificates (EMV Book 2, 5.3 step 10: RID, CA key index and certificate serial number).
 */
public final class KeyManager {
    public final List<TerminalCAPublicKey> keys = new ArrayList<>();

    /** Revoked issuer certificates, each as the hex of RID, CA key index and certificate serial number. */
    public final Set<String> revoked = new HashSet<>();

    /** The key for the AID's RID and the key index, or null when the terminal holds none or either is missing. */
    public CaPublicKey find(byte[] aid, byte[] keyIndex) {
        if (aid == null || aid.length < 5 || keyIndex == null) {
            return null;
        }
        String rid = ByteCodec.toHexString(Arrays.copyOf(aid, 5));
        String index = ByteCodec.toHexString(keyIndex);
        for (TerminalCAPublicKey key : keys) {
            if (key.getRid().equalsIgnoreCase(rid) && key.getIndex().equalsIgnoreCase(index)) {
                return new CaPublicKey(key);
            }
        }
        return null;
    }

    /** Whether the issuer certificate with this serial number, under the AID's RID and the key index, is revoked. */
    public boolean isRevoked(byte[] aid, byte[] keyIndex, byte[] serialNumber) {
        return revoked.contains(ByteCodec.toHexString(Arrays.copyOf(aid, 5)) + ByteCodec.toHexString(keyIndex)
                + ByteCodec.toHexString(serialNumber));
    }
}
