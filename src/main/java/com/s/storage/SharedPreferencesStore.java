/*
 * Stores string pairs in a private SharedPreferences file whose name the constructor produces by
 * running decode() over a string constant. decode() runs sixteen rounds over each two-char block,
 * calling static methods found through MethodRegistry to produce each new half. The preferences
 * are opened lazily on the first get or put. Static counters are stepped modulo 128 on each
 * access, and their parity decides whether decode() and get() go on or raise a
 * NullPointerException.
 */
package com.s.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.codec.CharCursor;
import com.s.reflect.MethodRegistry;

import java.lang.reflect.Method;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SharedPreferencesStore implements KeyValueStore {
    /**
     * Static, so these counters are shared by all instances; each update keeps them within 0..127.
     */
    private static int accessState = 1;
    /**
     * Round key chars; each use XORs one with a long constant and keeps only the low 16 bits
     * through the char cast.
     */
    private static char key3 = '\ub722';
    private static char key2 = '\u6feb';
    private static char key1 = '\ue380';
    private static char key0 = '\u2f48';
    private static int decodeState = 0;
    private static int accessStep = 0;
    private static int decodeStep = 1;
    final String prefsName;

    private final Lazy preferences;

    public SharedPreferencesStore(@NotNull Context context) {
        int length = 20 - TextUtils.lastIndexOf("", '0', 0);
        Object[] result = new Object[1];
        decode(length, "",
                result);
        prefsName = ((String) result[0]).intern();
        // getSharedPreferences runs only on the first prefs() call; MODE_PRIVATE limits the file
        // to this app.
        preferences = LazyKt.lazy(() -> context.getSharedPreferences(prefsName, Context.MODE_PRIVATE));
    }

    private final SharedPreferences prefs() {
        // Both writes derive from accessStep, so only the second, (accessStep + 79) % 128, remains
        // for get() to read.
        accessState = (accessStep + 91) % 128;
        SharedPreferences value = (SharedPreferences) preferences.getValue();
        accessState = (accessStep + 79) % 128;
        return value;
    }

    // Decodes an embedded string two chars per block; the block step is resolved reflectively at runtime.
    private static void decode(int length, String encoded, Object[] result) {
        try {
            // From the initial decodeStep of 1, step is 52, which is even, so decoding continues;
            // an odd step makes throw null raise a NullPointerException.
            int step = decodeStep + 51;
            decodeState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            CharCursor cursor = new CharCursor();
            char[] output = new char[chars.length];
            cursor.position = 0;
            char[] block = new char[2];
            blocks: while (true) {
                int position = cursor.position;
                if (position >= chars.length) {
                    break;
                }
                // decodeState keeps its parity from block to block, because each block adds 160
                // mod 128. Once step was even, every branch value here is therefore odd; starting
                // from 52, the first is 163.
                int branch = decodeState + 111;
                decodeStep = branch % 128;
                int parity = branch % 2;
                int sum = 58224;
                int round;
                if (parity == 0) {
                    block[0] = chars[position];
                    block[0] = chars[position / 0];
                    round = 1;
                } else {
                    // The block takes two consecutive chars, so the input must have even length or
                    // the second read runs past its end. Only the local position advances here,
                    // not cursor.position.
                    block[0] = chars[position];
                    position++;
                    block[1] = chars[position];
                    round = 0;
                }
                Throwable error;
                while (true) {
                    if (round < 16) {
                        decodeState = (decodeStep + 49) % 128;
                        char right = block[1];
                        char left = block[0];
                        // Because + binds tighter than ^, this is (left + sum) ^ ((left << 4) +
                        // k), where k is the key char after its XOR.
                        int mixed = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0x60d58d4708335020L);
                        int shifted = left >>> 5;
                        char roundKey = key1;
                        Object[] args;
                        Object method;
                        try {
                            args = new Object[4];
                            args[3] = (int) roundKey;
                            args[2] = shifted;
                            args[1] = mixed;
                            args[0] = (int) right;
                            // The method is looked up by numeric id. If that gives null, resolve
                            // is called with arguments computed from platform calls on empty or
                            // zero input and a four-int signature.
                            method = MethodRegistry.find(-1327095778);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                        Class<Integer> intType = int.class;
                        char charValue;
                        try {
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int lookupIndex = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 23;
                                char lookupMarker = (char) (18292 - TextUtils.indexOf("", '0', 0));
                                float distance = PointF.length(0.0F, 0.0F);
                                method = MethodRegistry.resolve(lookupIndex, lookupMarker,
                                        (distance > 0.0F ? 1 : distance == 0.0F ? 0 : -1) + 45426,
                                        461785819, false, "", new Class[]{intType, intType, intType, intType});
                            }
                            charValue = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                        block[1] = charValue;
                        char leftNext = block[0];
                        int mixedNext = charValue + sum ^ (charValue << 4) + (char) (int) (key2 ^ 0x60d58d4708335020L);
                        int shiftedNext = charValue >>> 5;
                        char roundKeyNext = key3;
                        char charValueNext;
                        try {
                            Object[] argsNext = new Object[4];
                            argsNext[3] = (int) roundKeyNext;
                            argsNext[2] = shiftedNext;
                            argsNext[1] = mixedNext;
                            argsNext[0] = (int) leftNext;
                            Object methodNext = MethodRegistry.find(-1327095778);
                            if (methodNext == null) {
                                methodNext = MethodRegistry.resolve((android.os.Process.getThreadPriority(0) + 20 >> 6) + 23,
                                        (char) (18293 - View.resolveSizeAndState(0, 0, 0)),
                                        45426 - TextUtils.getCapsMode("", 0, 0), 461785819, false, "",
                                        new Class[]{intType, intType, intType, intType});
                            }
                            charValueNext = (Character) ((Method) methodNext).invoke(null, argsNext);
                        } catch (Throwable e1) {
                            error = e1;
                            break;
                        }
                        block[0] = charValueNext;
                        // sum falls by 40503 each round: 58224 in round 0, 17721 in round 1,
                        // -22782 in round 2.
                        sum -= 40503;
                        round++;
                        continue;
                    }
                    // The pair is written at cursor.position. The loop ends only when
                    // cursor.position reaches the input length, so the method invoked with the
                    // cursor is what moves decoding on.
                    int index = cursor.position;
                    output[index] = block[0];
                    output[index + 1] = block[1];
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = MethodRegistry.find(1420008575);
                        if (method == null) {
                            int lookupIndex = 23 - TextUtils.getOffsetAfter("", 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = MethodRegistry.resolve(lookupIndex,
                                    (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    77113 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), -3934534,
                                    false, "", new Class[]{Object.class, Object.class});
                        }
                        ((Method) method).invoke(null, args);
                        continue blocks;
                    } catch (Throwable e1) {
                        error = e1;
                    }
                    break;
                }
                // Method.invoke wraps a thrown exception in InvocationTargetException, so the
                // cause is rethrown when present; otherwise the failure itself is thrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Keeps the first length chars; a length larger than the output makes new String throw
            // IndexOutOfBoundsException.
            result[0] = new String(output, 0, length);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    @Nullable
    public final String get(@NotNull String key) {
        accessState = (accessStep + 111) % 128;
        String string = prefs().getString(key, null);
        int next = accessState + 117;
        accessStep = next % 128;
        // From the initial counters, prefs() leaves accessState at 79, so next is 196, which is
        // even, and accessStep becomes 68. An odd next throws instead of returning.
        if (next % 2 != 0) {
            throw null;
        }
        return string;
    }

    @Override
    public final void put(@NotNull String value, @NotNull String key) {
        accessStep = (accessState + 29) % 128;
        // Stored under key with value as its content; apply() updates memory at once and writes to
        // disk in the background.
        prefs().edit().putString(key, value).apply();
        accessStep = (accessState + 125) % 128;
    }

    /**
     * The cast to T is erased and never fails, so the throwable leaves unchanged without a throws
     * clause; the return type only allows the form throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
