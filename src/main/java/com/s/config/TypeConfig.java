package com.s.config;

import android.graphics.Color;
import android.os.Process;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.s.cipher.CipherState2;
import com.s.types.ProcessorType;
import com.s.types.ProcessorTypes;

public final class TypeConfig {
    private final String buildKey;
    private final String connectKey;
    private final ProcessorType primaryBilling;
    private final ProcessorType secondaryBilling;
    private static char modulus = '\u0004';
    private static int counterState;
    private static int indexState;
    private static char[] table = {};

    private static void decrypt(String areas, byte keyShift, int lengthTable, Object[] output) {
        char[] inputTable = areas != null ? areas.toCharArray() : (char[]) (Object) areas;

        // Ensure thread safety for the cipher operation
        synchronized (CipherState2.lock) {
            char[] outputTable = table;
            char mod = modulus;

            // Create a new array to hold the decrypted characters
            char[] result = new char[lengthTable];

            // If the length is odd, decrypt the last character separately
            int limit = lengthTable;
            if (lengthTable % 2 != 0) {
                int lastIndex = lengthTable - 1;
                result[lastIndex] = (char) (inputTable[lastIndex] - keyShift);
                limit = lastIndex;
            }

            // Decrypt the characters in pairs
            if (limit > 1) {
                for (CipherState2.index = 0; CipherState2.index < limit; CipherState2.index += 2) {
                    CipherState2.first = inputTable[CipherState2.index];
                    CipherState2.second = inputTable[CipherState2.index + 1];

                    if (CipherState2.first == CipherState2.second) {
                        result[CipherState2.index] = (char) (CipherState2.first - keyShift);
                        result[CipherState2.index + 1] = (char) (CipherState2.second - keyShift);
                    } else {
                        CipherState2.firstRow = CipherState2.first / mod;
                        CipherState2.firstColumn = CipherState2.first % mod;
                        CipherState2.secondRow = CipherState2.second / mod;
                        CipherState2.secondColumn = CipherState2.second % mod;

                        if (CipherState2.firstColumn == CipherState2.secondColumn) {
                            CipherState2.firstRow = (CipherState2.firstRow + mod - 1) % mod;
                            CipherState2.secondRow = (CipherState2.secondRow + mod - 1) % mod;
                            int indP = CipherState2.firstRow * mod + CipherState2.firstColumn;
                            int indQ = CipherState2.secondRow * mod + CipherState2.secondColumn;
                            result[CipherState2.index] = outputTable[indP];
                            result[CipherState2.index + 1] = outputTable[indQ];
                        } else if (CipherState2.firstRow == CipherState2.secondRow) {
                            CipherState2.firstColumn = (CipherState2.firstColumn + mod - 1) % mod;
                            CipherState2.secondColumn = (CipherState2.secondColumn + mod - 1) % mod;
                            result[CipherState2.index] = outputTable[CipherState2.firstRow * mod + CipherState2.firstColumn];
                            result[CipherState2.index + 1] = outputTable[CipherState2.secondRow * mod + CipherState2.secondColumn];
                        } else {
                            result[CipherState2.index] = outputTable[CipherState2.firstRow * mod + CipherState2.secondColumn];
                            result[CipherState2.index + 1] = outputTable[CipherState2.secondRow * mod + CipherState2.firstColumn];
                        }
                    }
                }
            }

            // Apply the final XOR mask
            for (int i = 0; i < lengthTable; i++) {
                result[i] ^= 0x359a;
            }

            // Set the decrypted string in the output array
            output[0] = new String(result);
        }
    }
    public final ProcessorType getPrimaryBilling() {

        counterState = (indexState + 59) % 128;
        ProcessorType builder = primaryBilling;
        if ((indexState + 59) % 2 == 0) {
            throw null;
        }
        return builder;
    }

    public final ProcessorType getSecondaryBilling() {
        int state = counterState = (indexState + 121) % 128;
        ProcessorType secondary =
                secondaryBilling;
        int next = state + 7;
        indexState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return secondary;
    }

    static {
        indexState = 0;
        counterState = 1;
    }
    public TypeConfig() {

        byte shift1 = (byte) (95 - View.MeasureSpec.getMode(0));
        int shift3 = Process.getThreadPriority(0) + 20 >> 6;
        int length_1 = 44 - shift3;
        int length = 4+View.MeasureSpec.getMode(0);
        final Object[] buildHolder = new Object[1];
        decrypt("", shift1, length, buildHolder);
        buildKey = ((String) buildHolder[0]).intern();

        byte shift2 = (byte) length_1;
        int length2 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 24;
        final Object[] connectHolder = new Object[1];
        decrypt("", shift2, length2, connectHolder);

        connectKey = ((String) connectHolder[0]).intern();

        byte shift4 = (byte) (95 - TextUtils.getTrimmedLength(""));
        int length4 = 4 + View.combineMeasuredStates(0, 0);
        final Object[] primaryHolder = new Object[1];
        decrypt("", shift4, length4, primaryHolder);
        String primaryKeyValue = ((String) primaryHolder[0]).intern();
        primaryBilling = new ProcessorType(ProcessorTypes.scope(), primaryKeyValue);

        byte shift3alt = (byte) (44 + Color.green(0));
        int length3 = 24 - TextUtils.indexOf("", "", 0);
        final Object[] secondaryHolder = new Object[1];
        decrypt("", shift3alt, length3, secondaryHolder);
        String secondaryKeyValue = ((String) secondaryHolder[0]).intern();
        secondaryBilling = new ProcessorType(ProcessorTypes.scope(), secondaryKeyValue);
    }
}
