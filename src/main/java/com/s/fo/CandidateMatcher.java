/*
 * Pairs every component of a transaction context with every tag map in context.tagMaps, records
 * the pairs that isMatch accepts in context.collector, and then forwards the same message, state
 * and callback to the fallback handler. A pair is accepted when three things hold. The tag map's
 * key-156 payload matches the context's transaction type. Its key -16777215 payload equals or
 * prefixes the candidate identifier. Its key 14647564 entry has a hex payload equal, ignoring
 * case, to an expected string chosen from the first byte of the candidate's descriptor. The static
 * index fields are shared by all instances and rewritten as the methods run.
 */
package com.s.fo;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.tlv.Component;
import com.billing.plans.OutcomeParameters2;
import com.billing.plans.TagMap;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

public final class CandidateMatcher implements com.s.steps.MessageHandler {

	private final com.s.logging.Logger logger = com.s.logging.Logger
			.create("ContactlessReaderSdk::core",
					CandidateMatcher.class.getSimpleName(),
					"3.0.4");

	/**
	 * Next handler in the chain; handleMessage calls it after matching without a null check, so it
	 * must be set.
	 */
	private final NextHandler fallback;

	/**
	 * Read by decodeText at index crc / i or crc + i, depending on the branch taken for position
	 * i.
	 */
	private static char[] xorKeyChars = new char[] { 44837, 4735, 50502, 30750,
			35217, 13505 };
	/**
	 * Passed to the per-position method in decodeText together with the seed, the position and
	 * size.
	 */
	private static long xorKeyLong = -8552047530627598290L;
	private static int flowIndexA = 0;
	private static int flowIndexB = 1;

	private static int stateIndex = 0;
	private static int altStateIndex = 1;

	// Rebuilds an encoded literal from xorKeyChars and stores it in out[0]
	private static void decodeText(char size, int key, int crc, Object[] out) {
		// Builds a string of key chars in two passes. The first fills data[i] for each position i:
		// a char from xorKeyChars becomes a seed through one reflectively resolved method, and a
		// second method combines seed, i, xorKeyLong and size. The second pass narrows each long
		// to a char. Both loops stop only when b.index reaches key, and inside this method b.index
		// changes only through the calls that receive b.
		try {
			com.s.ei.ByteCounter b = new com.s.ei.ByteCounter();
			long[] data = new long[key];
			b.index = 0;
			Throwable e;
			while (true) {
				int i = b.index;
				if (i >= key) {
					char[] array = new char[key];
					b.index = 0;
					while (true) {
						int pos = b.index;
						if (pos >= key) {
							out[0] = new String(array);
							return;
						}
						int flow = flowIndexA + 117;
						flowIndexB = flow % 128;
						if (flow % 2 == 0) {
							array[pos] = (char) data[pos];
							try {
								Object[] args = new Object[2];
								args[1] = b;
								args[0] = b;
								Object o = com.s.reflect.MethodCache.lookup(-1647053979);
								if (o == null) {
									o = com.s.reflect.MethodCache.resolve(Color.red(0) + 50,
											(char) (MotionEvent.axisFromString("") + 1),
											18086 - (android.os.Process.myTid() >> 22), 917739936, false, "u",
											new Class[] { Object.class, Object.class });
								}
								((Method) o).invoke(null, args);
							} catch (Throwable e1) {
								e = e1;
								break;
							}
							int trap = 21 / 0;
							continue;
						}
						array[pos] = (char) data[pos];
						try {
							Object[] args = new Object[2];
							args[1] = b;
							args[0] = b;
							Object o = com.s.reflect.MethodCache.lookup(-1647053979);
							if (o == null) {
								o = com.s.reflect.MethodCache.resolve((ViewConfiguration.getTapTimeout() >> 16) + 50,
										(char) (-1 - TextUtils.indexOf("", '0', 0, 0)),
										18086 - (ViewConfiguration.getFadingEdgeLength() >> 16), 917739936, false, "u",
										new Class[] { Object.class, Object.class });
							}
							((Method) o).invoke(null, args);
						} catch (Throwable e1) {
							e = e1;
							break;
						}
					}
					break;
				}
				// The parity of flowIndexB + 77 chooses between two branches that make the same
				// three calls in the same order; they differ only in the table index (crc / i or
				// crc + i) and in the values passed to resolve.
				int flow = flowIndexB + 77;
				flowIndexA = flow % 128;
				int parity = flow % 2;
				Class<Long> longType = long.class;
				Class<Integer> intType = int.class;
				if (parity != 0) {
					char encoded = xorKeyChars[crc / i];
					long seed;
					try {
						Object[] args = { (int) encoded };
						Object o = com.s.reflect.MethodCache.lookup(-1107033964);
						if (o == null) {
							int argCount = TextUtils.indexOf("", "", 0) + 23;
							long uptimeMillis = SystemClock.uptimeMillis();
							float scrollFriction = ViewConfiguration.getScrollFriction();
							o = com.s.reflect.MethodCache.resolve(argCount,
									(char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 47212),
									(scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 36013, 358902353,
									false, "s", new Class[] { intType });
						}
						seed = (Long) ((Method) o).invoke(null, args);
					} catch (Throwable e1) {
						e = e1;
						break;
					}
					long index = i;
					long keyLong = xorKeyLong;
					long longValue;
					try {
						Object[] args = new Object[4];
						args[3] = (int) size;
						args[2] = keyLong;
						args[1] = index;
						args[0] = seed;
						Object o = com.s.reflect.MethodCache.lookup(1984817597);
						if (o == null) {
							o = com.s.reflect.MethodCache.resolve((ViewConfiguration.getDoubleTapTimeout() >> 16) + 17,
									(char) Color.red(0), 77678 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
									-584219784, false, "p", new Class[] { longType, longType, longType, intType });
						}
						longValue = (Long) ((Method) o).invoke(null, args);
					} catch (Throwable e1) {
						e = e1;
						break;
					}
					// data[i] keeps the full long; the second pass casts it to char, which keeps
					// only its low 16 bits.
					data[i] = longValue;
					try {
						Object[] args = new Object[2];
						args[1] = b;
						args[0] = b;
						Object o = com.s.reflect.MethodCache.lookup(-1647053979);
						if (o == null) {
							float complexToFloat = TypedValue.complexToFloat(0);
							o = com.s.reflect.MethodCache.resolve((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 50,
									(char) TextUtils.getOffsetBefore("", 0),
									(ViewConfiguration.getKeyRepeatDelay() >> 16) + 18086, 917739936, false, "u",
									new Class[] { Object.class, Object.class });
						}
						((Method) o).invoke(null, args);
						continue;
					} catch (Throwable e1) {
						e = e1;
					}
				} else {
					char encoded = xorKeyChars[crc + i];
					long seed;
					try {
						Object[] args = { (int) encoded };
						Object o = com.s.reflect.MethodCache.lookup(-1107033964);
						if (o == null) {
							int argCount = View.MeasureSpec.getMode(0) + 23;
							char tag = (char) (47213 - TextUtils.indexOf("", ""));
							long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
							o = com.s.reflect.MethodCache.resolve(argCount, tag,
									36014 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
									358902353, false, "s", new Class[] { intType });
						}
						seed = (Long) ((Method) o).invoke(null, args);
					} catch (Throwable e1) {
						e = e1;
						break;
					}
					long index = i;
					long keyLong = xorKeyLong;
					long longValue;
					try {
						Object[] args = new Object[4];
						args[3] = (int) size;
						args[2] = keyLong;
						args[1] = index;
						args[0] = seed;
						Object o = com.s.reflect.MethodCache.lookup(1984817597);
						if (o == null) {
							o = com.s.reflect.MethodCache.resolve(16 - ExpandableListView.getPackedPositionChild(0L),
									(char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
									MotionEvent.axisFromString("") + 77679, -584219784, false, "p",
									new Class[] { longType, longType, longType, intType });
						}
						longValue = (Long) ((Method) o).invoke(null, args);
					} catch (Throwable e1) {
						e = e1;
						break;
					}
					data[i] = longValue;
					try {
						Object[] args = new Object[2];
						args[1] = b;
						args[0] = b;
						Object o = com.s.reflect.MethodCache.lookup(-1647053979);
						if (o == null) {
							o = com.s.reflect.MethodCache.resolve(50 - View.getDefaultSize(0, 0), (char) TextUtils.indexOf("", "", 0),
									(ViewConfiguration.getScrollBarSize() >> 8) + 18086, 917739936, false, "u",
									new Class[] { Object.class, Object.class });
						}
						((Method) o).invoke(null, args);
						continue;
					} catch (Throwable e1) {
						e = e1;
					}
				}
				break;
			}
			// A failing call leaves the loop with e set; Method.invoke wraps errors from the
			// called method in InvocationTargetException, so its cause is thrown instead when
			// present.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public CandidateMatcher(NextHandler AppTools) {
		this.fallback = AppTools;
	}

	/**
	 * State must be a TransactionContext or the cast fails before any matching. The tag-map list
	 * is read once and shared by every component's lambda, and the fallback runs only after all
	 * components are processed.
	 */
	@Override
	public final void handleMessage(
			com.s.messages.ProcessMessage message,
			com.s.core.TransactionState state,
			com.s.callbacks.ResultCallback callback) {
		altStateIndex = (stateIndex + 9) % 128;
		com.s.context.TransactionContext context = (com.s.context.TransactionContext) state;
		List<TagMap> NetworkProcessMessage = context.tagMaps;
		Consumer<Component> matcher = component -> matchTagMaps(NetworkProcessMessage, context, component);
		context.components.forEach(matcher);
		stateIndex = (altStateIndex + 123) % 128;
		fallback.handleMessage(message, state, callback);
	}

	/**
	 * Adds the pair to context.collector only when isMatch accepts it against the context's
	 * transaction type payload; the component is cast to OutcomeParameters2, so any component of
	 * another type causes a ClassCastException.
	 */
	private void collectIfMatching(com.s.context.TransactionContext context,
			Component component, TagMap tagMap) {
		int flow = altStateIndex + 7;
		stateIndex = flow % 128;
		if (flow % 2 != 0) {
			isMatch(context.transactionType.getPayload(), (OutcomeParameters2) component, tagMap);
			throw null;
		}
		if (isMatch(context.transactionType.getPayload(), (OutcomeParameters2) component, tagMap)) {
			context.collector.add((OutcomeParameters2) component, tagMap);
			stateIndex = (altStateIndex + 7) % 128;
		}
		int next = stateIndex + 43;
		altStateIndex = next % 128;
		if (next % 2 == 0) {
			throw null;
		}
	}

	/**
	 * Tries this component against each tag map in list order, so one component can be collected
	 * several times, once per accepted tag map.
	 */
	private void matchTagMaps(List<TagMap> tagMaps, com.s.context.TransactionContext context, Component component) {
		int flow = stateIndex + 117;
		altStateIndex = flow % 128;
		if (flow % 2 == 0) {
			tagMaps.forEach(tagMap -> collectIfMatching(context, component, tagMap));
			throw null;
		}
		tagMaps.forEach(tagMap -> collectIfMatching(context, component, tagMap));
	}

	/**
	 * Checks the transaction type and identifier first and returns false if either fails or the
	 * key 14647564 entry is absent. Only then is the expected string settled from the descriptor
	 * and compared.
	 */
	private boolean isMatch(com.s.hex.HexValue transactionType, OutcomeParameters2 candidate, TagMap tagMap) {
		long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
		char seedChar = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 27234);
		int length = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2;
		int offset = Color.green(0);
		Object[] decoded = new Object[1];
		decodeText(seedChar, length, offset, decoded);
		// Default expected value, kept unless the descriptor rules below replace it.
		String expected = ((String) decoded[0]).intern();
		com.s.hex.HexValue candidateId = candidate.getIdentifier();
		com.s.hex.HexValue tagMapId = tagMap.get(-16777215).getPayload();
		candidateId.toHex();
		tagMapId.toHex();
		tagMap.get(156).getPayload().toHex();
		transactionType.toHex();
		tagMap.get(14647564);
		// Example: with tag map identifier A1B2 and candidate identifier A1B2C3 the hex strings
		// differ, but the candidate is longer and starts with A1B2, so the check passes; the other
		// way round it fails. Equality ignores case, while startsWith does not.
		if (tagMap.get(156).getPayload().matches(transactionType)
				&& (tagMapId.toHex().equalsIgnoreCase(candidateId.toHex())
						|| candidateId.length() > tagMapId.length()
								&& candidateId.toHex().startsWith(tagMapId.toHex()))) {
			stateIndex = (altStateIndex + 109) % 128;
			// Without an entry under 14647564 the result is false even when type and identifier
			// agree.
			if (tagMap.get(14647564) != null) {
				stateIndex = (altStateIndex + 21) % 128;
				Component kernelComponent = tagMap.get(14647564);
				byte[] kernelBytes = candidate.getDescriptor().getBytes();
				resolved: {
					// A null or empty descriptor keeps the default only if the entry already
					// equals it; otherwise it switches to a second decoded string. A first byte of
					// 0 or 64 with the entry equal to the default keeps the default. Otherwise a
					// first byte of 2 or 66 keeps the default, 8 or 72 switches to a third decoded
					// string, and any other byte uses its own hex from HexValue.ofByte.
					if (kernelBytes != null && kernelBytes.length != 0) {
						byte first = kernelBytes[0];
						defaultKernel: {
							if (first != 0) {
								altStateIndex = (stateIndex + 53) % 128;
								if (first != 64) {
									break defaultKernel;
								}
							}
							if (kernelComponent.getPayload().toHex().equals(expected)) {
								break resolved;
							}
						}
						byte kernel = kernelBytes[0];
						if (kernel != 2) {
							stateIndex = (altStateIndex + 23) % 128;
							if (kernel != 66) {
								if (kernel == 8 || kernel == 72) {
									char altSeed = (char) (View.combineMeasuredStates(0, 0) + 19671);
									int altLength = (ViewConfiguration.getTouchSlop() >> 8) + 2;
									int altOffset = -16777212 - Color.rgb(0, 0, 0);
									Object[] altDecoded = new Object[1];
									decodeText(altSeed, altLength, altOffset, altDecoded);
									expected = ((String) altDecoded[0]).intern();
								} else {
									expected = com.s.hex.HexValue.ofByte(kernel).toHex();
									stateIndex = (altStateIndex + 75) % 128;
								}
							}
						}
					} else if (!kernelComponent.getPayload().toHex().equals(expected)) {
						char altSeed = (char) TextUtils.indexOf("", "", 0);
						int altLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 2;
						int altOffset = 2 - (android.os.Process.myTid() >> 22);
						Object[] altDecoded = new Object[1];
						decodeText(altSeed, altLength, altOffset, altDecoded);
						expected = ((String) altDecoded[0]).intern();
					} else {
						stateIndex = (altStateIndex + 83) % 128;
					}
				}
				com.s.hex.HexValue.ofBytes(kernelBytes).toHex();
				Object[] dispatchArgs = { kernelComponent.getPayload() };
				int firstKey = com.s.keys.KeySource.next();
				int secondKey = com.s.keys.KeySource.next();
				((com.s.hex.HexValue) com.s.hex.HexValue.dispatch(dispatchArgs, 1873025765, firstKey,
						com.s.keys.KeySource.next(), -1873025762, com.s.keys.KeySource.next(), secondKey)).toHex();
				// The final comparison ignores case, so expected and the entry's hex may differ in
				// letter case only.
				return kernelComponent.getPayload().toHex().equalsIgnoreCase(expected);
			}
		}
		return false;
	}

	/**
	 * The unchecked cast lets any Throwable leave a method without being declared. It never
	 * returns; the RuntimeException return type only lets callers write throw sneakyThrow(...).
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
