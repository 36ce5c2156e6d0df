/*
 * Fills two static int tables, sized to the number of Build constants, once when the class loads.
 * Each index comes from calling a no-argument Build method, whose name decodeName builds from the
 * keyBytes that initKeys has just set. In the first table N maps to 1 and CN to 2. In the second
 * only N is set, to 1. Every other entry stays 0. A failure at any lookup stops the filling and is
 * rethrown unchecked.
 */
package com.sdk.mapping;

public final class FormatSwitchMap {
	private static byte[] keyBytes = null;
	private static int keyOffset = 0;
	/**
	 * Entries for constants other than N and CN stay 0.
	 */
	public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build;
	public static final int[] $SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$;

	static {
		try {
			initKeys();
			$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build = new int[com.talrolio.mpos.sdk.core.emv.tlv.Build.values().length];
			com.talrolio.mpos.sdk.core.emv.tlv.Build nConstant = com.talrolio.mpos.sdk.core.emv.tlv.Build.N;
			// All three decodeName arguments come from 0: base 0, shift 0, start index -1, which
			// asks for a 7-byte name.
			byte valueBase = (byte) 0;
			byte lengthShift = (byte) valueBase;
			byte startIndex = (byte) (lengthShift - 1);
			// the accessor is looked up by a name decoded at runtime; a failed call rethrows its cause
			done: {
				Throwable failure;
				failed: {
					int nIndex;
					try {
						Object[] result = new Object[1];
						decodeName(valueBase, lengthShift, startIndex, result);
						nIndex = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.Build.class
								.getMethod((String) result[0], null).invoke(nConstant, null);
					} catch (Throwable thrown) {
						failure = thrown;
						break failed;
					}
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[nIndex] = 1;
					com.talrolio.mpos.sdk.core.emv.tlv.Build cnConstant = com.talrolio.mpos.sdk.core.emv.tlv.Build.CN;
					int cnIndex;
					try {
						Object[] result = new Object[1];
						decodeName(valueBase, lengthShift, startIndex, result);
						cnIndex = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.Build.class
								.getMethod((String) result[0], null).invoke(cnConstant, null);
					} catch (Throwable thrown) {
						failure = thrown;
						break failed;
					}
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build[cnIndex] = 2;
					// The second table is created only after both entries of the first have
					// succeeded.
					$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$ = new int[com.talrolio.mpos.sdk.core.emv.tlv.Build.values().length];
					int nIndexAgain;
					try {
						Object[] result = new Object[1];
						decodeName(valueBase, lengthShift, startIndex, result);
						nIndexAgain = (Integer) com.talrolio.mpos.sdk.core.emv.tlv.Build.class
								.getMethod((String) result[0], null).invoke(nConstant, null);
					} catch (Throwable thrown) {
						failure = thrown;
						break failed;
					}
					FormatSwitchMap.$SwitchMap$com$discover$mpos$sdk$core$emv$tlv$Build$[nIndexAgain] = 1;
					break done;
				}
				// Method.invoke wraps an exception thrown by the target method, so the wrapped
				// cause is thrown in preference to the wrapper.
				Throwable cause = failure.getCause();
				if (cause != null) {
					throw cause;
				}
				throw failure;
			}
		} catch (Throwable undeclared) {
			// rethrow lets checked throwables escape the static initializer without being wrapped.
			throw rethrow(undeclared);
		}
	}

	/**
	 * Writes into result[0] a string of 7 - 2 * lengthShift bytes built by a running sum. The
	 * first byte comes from valueBase, and each later byte adds source[position] - 1 to the
	 * previous value. Reading starts at index startIndex + 5. new String(bytes, 0) turns each byte
	 * into the char with its unsigned value.
	 */
	private static void decodeName(int valueBase, int lengthShift, int startIndex, Object[] result) {
		byte[] source = keyBytes;
		int position = startIndex + 4;
		int length = 7 - lengthShift * 2;
		int value = valueBase * 4 + 111;
		byte[] chars = new byte[length];
		int count;
		if (source == null) {
			value = value + position - 1;
			count = 0;
		} else {
			count = 0;
		}
		while (true) {
			int next = count + 1;
			chars[count] = (byte) value;
			if (next == length) {
				result[0] = new String(chars, 0);
				return;
			}
			position++;
			value = value + source[position] - 1;
			count = next;
		}
	}

	public static void initKeys() {
		// Sets the shared static state that decodeName reads. The static initializer calls this
		// before any lookup.
		keyBytes = new byte[]{};
		keyOffset = 219;
	}

	/**
	 * Throws the argument unchanged. The unchecked cast to T lets a checked throwable pass without
	 * a throws clause, and the return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
