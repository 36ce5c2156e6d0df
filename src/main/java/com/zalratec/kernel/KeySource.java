/*
 * Holds a name and a SessionKey, both built at construction from strings produced by decodeString,
 * the key under the current KeyScope. decodeString takes the shared CipherState lock because it
 * writes CipherState's static position and offset. getService returns the stored key while
 * advancing the static counters cursor and parity.
 */
package com.zalratec.kernel;

import android.view.KeyEvent;
import android.view.View;

import com.zalratec.cipher.CipherState;
import com.billing.routing.KeyScope;
import com.billing.routing.SessionKey;

public final class KeySource {
    private static long seed = -2962149626943060032L;
    private static int parity;
    private static int cursor = 1;
    private final String name;
    private SessionKey key;

    public KeySource() {
        // The variant passed to decodeString is the upper bits of the platform's maximum key code.
        int keyCode = KeyEvent.getMaxKeyCode() >> 16;
        Object[] decodedName = new Object[1];
        decodeString("", keyCode, decodedName);
        this.name = ((String) decodedName[0]).intern();
        // MeasureSpec.getMode(0) masks out the mode bits of 0, so this variant is 0.
        int mode = View.MeasureSpec.getMode(0);
        Object[] decodedId = new Object[1];
        decodeString("", mode, decodedId);
        String id = ((String) decodedId[0]).intern();
        this.key = new SessionKey(KeyScope.current(), id);
    }

    // Decodes an obfuscated string and stores the result in out[0].
    private static void decodeString(String s, int variant, Object[] out) {
        char[] chars = s != null ? s.toCharArray() : null;
        String result;
        // CipherState.position and offset are static and shared, so the whole decode runs under
        // its lock.
        synchronized (CipherState.lock) {
            char[] decoded = CipherState.expand(seed, chars, variant);
            CipherState.position = 4;
            while (true) {
                int index = CipherState.position;
                if (index >= decoded.length) {
                    break;
                }
                index -= 4;
                CipherState.offset = index;
                int current = CipherState.position;
                // Each char from index 4 on is XORed with one of the first four chars (index mod
                // 4) and with offset times seed, e.g. index 6 uses decoded[2] and offset 2.
                decoded[current] = (char) (decoded[current] ^ decoded[current % 4] ^ CipherState.offset * seed);
                CipherState.position++;
            }
            // The first four chars only serve as the XOR prefix and are left out of the result.
            result = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = result;
    }

    public final SessionKey getService() {
        // Counter arithmetic; cursor stays odd, so neither throwing branch is taken.
        int next = cursor + 121;
        int remainder = next % 128;
        parity = remainder;
        SessionKey result;
        if (next % 2 != 0) {
            result = key;
            int unreachable = 80 / 0;
        } else {
            result = key;
        }
        remainder += 83;
        cursor = remainder % 128;
        if (remainder % 2 == 0) {
            throw null;
        }
        return result;
    }
}
