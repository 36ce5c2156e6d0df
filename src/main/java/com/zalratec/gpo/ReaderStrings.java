/*
 * Holds three strings and three state Identifiers, all decoded in the constructor from slices of
 * the static encoded array. ReaderController uses the state ids to name the machine's states, and
 * the states use them to move between each other. Decoding is serialized on CharDecoder.lock. Each
 * getter updates static counters shared by every instance.
 */
package com.zalratec.gpo;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.zalratec.decoding.CharDecoder;
import com.zalratec.ids.Identifier;
import com.zalratec.ids.Scope;

public final class ReaderStrings {
    private static int counterA;
    private static int counterB = 1;
    private static char[] encoded = {};
    private static long cipherKey = -4290690319426462213L;

    private final String stringA;
    private final String stringB;
    private final String stringC;
    private final Identifier stateA;
    private final Identifier stateB;
    private final Identifier stateC;
    /**
     * Each of the six decodes selects a slice of encoded by offset and length and uses a one-char
     * key; only the last three results become Identifiers.
     */
    public ReaderStrings() {
        int offsetA = View.getDefaultSize(0, 0);
        int lengthA = 4 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        char keyA = (char) (Color.blue(0) + 31558);
        Object[] resultA = new Object[1];
        decode(offsetA, lengthA, keyA, resultA);
        this.stringA = ((String) resultA[0]).intern();
        int offsetB = View.MeasureSpec.getMode(0) + 4;
        int lengthB = View.MeasureSpec.getSize(0) + 24;
        char keyB = (char) ((ViewConfiguration.getEdgeSlop() >> 16) + 6649);
        Object[] resultB = new Object[1];
        decode(offsetB, lengthB, keyB, resultB);
        this.stringB = ((String) resultB[0]).intern();
        int offsetC = 28 - View.MeasureSpec.makeMeasureSpec(0, 0);
        int lengthC = 16 - TextUtils.getCapsMode("", 0, 0);
        char keyC = (char) (Color.alpha(0) + 16242);
        Object[] resultC = new Object[1];
        decode(offsetC, lengthC, keyC, resultC);
        this.stringC = ((String) resultC[0]).intern();
        int offsetD = Color.green(0);
        int lengthD = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4;
        char keyD = (char) (TextUtils.indexOf("", '0', 0, 0) + 31559);
        Object[] resultD = new Object[1];
        decode(offsetD, lengthD, keyD, resultD);
        String nameA = ((String) resultD[0]).intern();
        this.stateA = new Identifier(Scope.defaultScope(), nameA);
        int offsetE = 4 - TextUtils.indexOf("", "", 0);
        int lengthE = AndroidCharacter.getMirror('0') - 24;
        char keyE = (char) (6649 - Color.alpha(0));
        Object[] resultE = new Object[1];
        decode(offsetE, lengthE, keyE, resultE);
        String nameB = ((String) resultE[0]).intern();
        this.stateB = new Identifier(Scope.defaultScope(), nameB);
        int offsetF = 27 - TextUtils.lastIndexOf("", '0', 0, 0);
        int lengthF = ImageFormat.getBitsPerPixel(0) + 17;
        char keyF = (char) (16290 - AndroidCharacter.getMirror('0'));
        Object[] resultF = new Object[1];
        decode(offsetF, lengthF, keyF, resultF);
        String nameC = ((String) resultF[0]).intern();
        this.stateC = new Identifier(Scope.defaultScope(), nameC);
    }

    // Decodes an obfuscated string into out[0].
    private static void decode(int offset, int length, char key, Object[] out) {
        String result;
        // CharDecoder.index is a static field, so the lock keeps concurrent decodes from sharing a
        // position.
        synchronized (CharDecoder.lock) {
            char[] chars = new char[length];
            CharDecoder.index = 0;
            while (true) {
                int index = CharDecoder.index;
                if (index >= length) {
                    break;
                }
                chars[index] = (char) (int) (encoded[offset + index] ^ index * cipherKey ^ key);
                index++;
                CharDecoder.index = index;
            }
            result = new String(chars);
        }
        out[0] = result;
    }

    // The static counters are updated on every access.
    public final Identifier getStateA() {
        // counterA becomes (counterB + 59) % 128, then counterB becomes (counterA + 83) % 128. For
        // example, from counterB = 1 this gives counterA = 60 and counterB = 15.
        int next = counterA = (counterB + 59) % 128;
        Identifier result = this.stateA;
        counterB = (next + 83) % 128;
        return result;
    }

    public final Identifier getStateB() {
        // Both branches return stateB. counterB becomes (counterA + 71) % 128, then counterA
        // becomes (counterB + 121) % 128. For example, counterA = 60 gives counterB = 3 and
        // counterA = 124.
        int sum = counterA + 71;
        int next = sum % 128;
        counterB = next;
        Identifier result;
        if (sum % 2 == 0) {
            result = this.stateB;
            int unused = 49 / 0;
        } else {
            result = this.stateB;
        }
        next += 121;
        counterA = next % 128;
        return result;
    }

    public final Identifier getStateC() {
        // counterA becomes (counterB + 73) % 128, then counterB becomes (counterA + 95) % 128. For
        // example, counterB = 3 gives counterA = 76, a check value of 171 and counterB = 43.
        int next = counterA = (counterB + 73) % 128;
        Identifier result = this.stateC;
        int check = next + 95;
        counterB = check % 128;
        if (check % 2 == 0) {
            throw null;
        }
        return result;
    }
}
