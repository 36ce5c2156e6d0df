package com.s.secure;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public final class CipherHolder {
    private static int mask;
    private static char salt = '\uEEA0';
    private static int indexA = 1;
    private static int indexB;
    private static long key;
    private final String label;
    private com.s.cipher.KeyedCipher cipher;

    private static void decryptString(int stateOffset, String keyChars, String encoded, char keyMask, String initialState, Object[] result) {
        char[] stateArray = initialState != null ? initialState.toCharArray() : null;
        char[] encodedArray = encoded != null ? encoded.toCharArray() : null;
        char[] keyArray = keyChars != null ? keyChars.toCharArray() : null;
        String decoded;
        synchronized (com.s.decode.DecodeState.lock) {
            char[] keyState = (char[]) keyArray.clone();
            char[] state = (char[]) stateArray.clone();
            keyState[0] = (char) (keyState[0] ^ keyMask);
            state[2] = (char) (state[2] + stateOffset);
            int length = encodedArray.length;
            char[] output = new char[length];
            for (com.s.decode.DecodeState.index = 0; com.s.decode.DecodeState.index < length; com.s.decode.DecodeState.index++) {
                int nextPos = (com.s.decode.DecodeState.index + 2) % 4;
                int lastPos = (com.s.decode.DecodeState.index + 3) % 4;
                com.s.decode.DecodeState.current = (char) (((keyState[com.s.decode.DecodeState.index % 4] * 32718) + state[nextPos]) % 65535);
                state[lastPos] = (char) ((((keyState[lastPos] * 32718) + state[nextPos]) / 65535) % 65536);
                keyState[lastPos] = com.s.decode.DecodeState.current;
                output[com.s.decode.DecodeState.index] = (char) (((((encodedArray[com.s.decode.DecodeState.index] ^ com.s.decode.DecodeState.current) ^ key) ^ mask) ^ salt) % 65536);
            }
            decoded = new String(output);
        }
        result[0] = decoded;
    }

    public CipherHolder() {
        int labelOffset = ViewConfiguration.getMinimumFlingVelocity() >> 16;
        char labelMask = (char) (Color.alpha(0) + 40064);
        Object[] labelResult = new Object[1];
        decryptString(labelOffset, "\u3891\u5b96\u8011\u709c", "\u287f\u6c41\ue06a\u2974", labelMask, "\u0000\u0000\u0000\u0000", labelResult);
        this.label = ((String) labelResult[0]).intern();
        int cipherOffset = MotionEvent.axisFromString("") + 1;
        char cipherMask = (char) (Color.argb(0, 0, 0, 0) + 40064);
        Object[] cipherResult = new Object[1];
        decryptString(cipherOffset, "\u3891\u5b96\u8011\u709c", "\u287f\u6c41\ue06a\u2974", cipherMask, "\u0000\u0000\u0000\u0000", cipherResult);
        String decoded = ((String) cipherResult[0]).intern();
        this.cipher = new com.s.cipher.KeyedCipher(com.s.cipher.CipherContext.getInstance(), decoded);
    }

    public final com.s.cipher.KeyedCipher getCipher() {
        int i = indexB + 93;
        indexA = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        com.s.cipher.KeyedCipher keyedCipher = this.cipher;
        indexB = (indexA + 123) % 128;
        return keyedCipher;
    }
}
