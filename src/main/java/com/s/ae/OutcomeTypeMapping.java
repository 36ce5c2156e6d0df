/*
 * Builds a table at class load that maps an OutcomeType index to a case number: 1 for TRY_AGAIN, 2
 * for SELECT_NEXT and 3 for END_APPLICATION, with every other entry left 0. Each index is read by
 * invoking, through reflection, an OutcomeType method whose name decode builds from the encoded
 * bytes. Any failure during this is rethrown unchecked, unwrapped to its cause when it has one, so
 * the class fails to initialise. DelegatingListener in TransactionHandler2 switches on this table
 * to choose how to react to an outcome.
 */
package com.s.ae;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;

public final class OutcomeTypeMapping {
    private static byte[] encoded = null;
    private static int seed = 0;
    /**
     * Sized to the number of OutcomeType constants, so each reflectively read index must lie
     * between 0 and values().length - 1.
     */
    public static final int[] $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType;

    static {
        try {
            // Must run first, because decode reads the encoded array that this call assigns.
            initEncoded();
            $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType = new int[OutcomeType.values().length];
            OutcomeType tryAgain = OutcomeType.TRY_AGAIN;
            byte base = (byte) 0;
            byte offset = (byte) base;
            byte count = (byte) offset;
            // Each "break failed" jumps to the rethrow code with the caught throwable. "break
            // done" skips that code once all three entries are stored.
            done: {
                Throwable failure;
                failed: {
                    int tryAgainValue;
                    try {
                        Object[] result = new Object[1];
                        decode(base, offset, count, result);
                        // Method.invoke wraps anything the target method throws in an
                        // InvocationTargetException, which is recorded here and unwrapped below.
                        tryAgainValue = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(tryAgain, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[tryAgainValue] = 1;
                    OutcomeType selectNext = OutcomeType.SELECT_NEXT;
                    int selectNextValue;
                    try {
                        Object[] result = new Object[1];
                        decode(base, offset, count, result);
                        selectNextValue = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(selectNext, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[selectNextValue] = 2;
                    OutcomeType endApplication = OutcomeType.END_APPLICATION;
                    int endApplicationValue;
                    try {
                        Object[] result = new Object[1];
                        decode(base, offset, count, result);
                        endApplicationValue = (Integer) OutcomeType.class.getMethod((String) result[0], null).invoke(endApplication, null);
                    } catch (Throwable caught) {
                        failure = caught;
                        break failed;
                    }
                    $SwitchMap$com$discover$mpos$sdk$transaction$outcome$OutcomeType[endApplicationValue] = 3;
                    break done;
                }
                // Rethrowing the cause makes the exception from the invoked method surface, not
                // its reflective wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked or not, without declaring it, by casting
            // through an inferred type parameter.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a string from the encoded bytes.
    private static void decode(short base, short offset, int count, Object[] out) {
        int doubled = base * 2;
        int value = offset * 3 + 111;
        int index = 4 - count * 4;
        byte[] source = encoded;
        byte[] result = new byte[7 - doubled];
        int last = 6 - doubled;
        int position;
        // Both branches start position at -1, so the first pre-increment writes slot 0. The null
        // branch also shifts value and index first.
        if (source == null) {
            int next = value + -index;
            index++;
            value = next - 1;
            position = -1;
        } else {
            position = -1;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor uses 0 as the high byte, so each byte
                // becomes a char in the range 0 to 255.
                out[0] = new String(result, 0);
                return;
            }
            byte delta = source[index];
            index++;
            value = value + -delta - 1;
        }
    }

    public static void initEncoded() {
        encoded = new byte[]{};
        seed = 158;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
