/*
 * Holds four names decoded once in the constructor, two of which become Identifiers in the default
 * scope. first() supplies the key for AwaitDataState's handler in ReaderController. second()
 * supplies both the key for GpoResponseState's handler and the expected-response id that
 * GpoRequestState passes to sendCommand, which links the GPO command to its response handler.
 * Decoding is serialized on XorDecoder.lock, and both getters update static counters shared by
 * every instance.
 */
package com.zalratec.gpo;

import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.zalratec.decoding.XorDecoder;
import com.zalratec.ids.Identifier;
import com.zalratec.ids.Scope;

public final class GpoEvents {
    private static long cipherKey = 4779818364697722742L;
    private static int counterA;
    private static int counterB = 1;

    private final String nameA;
    private final String nameB;
    private final Identifier gpo;
    private final Identifier nextStatusAfterGPO;
    /**
     * The names are decoded one after another with the same routine, each with its own seed; nameA
     * and nameB are kept only as interned strings.
     */
    public GpoEvents() {
        int seedA = ViewConfiguration.getScrollBarFadeDuration() >> 16;
        Object[] resultA = new Object[1];
        decode("", seedA, resultA);
        this.nameA = ((String) resultA[0]).intern();
        float complexToFloat = TypedValue.complexToFloat(0);
        int seedB = complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1;
        Object[] resultB = new Object[1];
        decode("",
                seedB, resultB);
        this.nameB = ((String) resultB[0]).intern();
        int seedC = (byte) KeyEvent.getModifierMetaStateMask() + 1;
        Object[] resultC = new Object[1];
        decode("", seedC, resultC);
        String gpoName = ((String) resultC[0]).intern();
        this.gpo = new Identifier(Scope.defaultScope(), gpoName);
        int seedD = ViewConfiguration.getMaximumFlingVelocity() >> 16;
        Object[] resultD = new Object[1];
        decode("",
                seedD, resultD);
        String nextName = ((String) resultD[0]).intern();
        this.nextStatusAfterGPO = new Identifier(Scope.defaultScope(), nextName);
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(String encoded, int seed, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String result;
        // XorDecoder.index and XorDecoder.offset are static fields, so the lock keeps concurrent
        // decodes from overwriting each other's positions.
        synchronized (XorDecoder.lock) {
            char[] decoded = XorDecoder.prepare(cipherKey, chars, seed);
            XorDecoder.index = 4;
            // Starting at position 4, each char is XORed with the char at position % 4 and with
            // (position - 4) * cipherKey; the first four chars act as a key block and are left out
            // of the result.
            while (true) {
                int index = XorDecoder.index;
                if (index >= decoded.length) {
                    break;
                }
                index -= 4;
                XorDecoder.offset = index;
                int position = XorDecoder.index;
                // The long XOR result is narrowed to char, keeping only its low 16 bits.
                decoded[position] = (char) (int) (decoded[position] ^ decoded[position % 4] ^ XorDecoder.offset * cipherKey);
                XorDecoder.index++;
            }
            result = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = result;
    }

    // The static counters are updated on every access.
    public final Identifier first() {
        // counterA becomes (counterB + 81) % 128, then counterB becomes (counterA + 35) % 128. For
        // example, from counterB = 1 this gives counterA = 82 and counterB = 117.
        int next = counterA = (counterB + 81) % 128;
        Identifier result = this.gpo;
        counterB = (next + 35) % 128;
        return result;
    }

    public final Identifier second() {
        // counterB becomes (counterA + 83) % 128. For example, with counterA = 82 the sum is 165,
        // so counterB becomes 37.
        int previous = counterA;
        Identifier result = this.nextStatusAfterGPO;
        int next = previous + 83;
        counterB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }
}
