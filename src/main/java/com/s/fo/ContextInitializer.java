/*
 * Prepares the transaction context for a new message. It clears flags and data on the bus's
 * current OutcomeState, gives the context a fresh MatchCollector, and sets context.transactionType
 * and context.additionalTag from the message's tag map. It then builds a message with the builder
 * registered for the context's primary message type, posts it on the bus and reports the context's
 * built result to the callback. If no builder is registered, it throws SecurityException instead.
 * decodeLiteral supplies the default transaction type text used when the message carries none.
 */
package com.s.fo;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.billing.plans.TagFactory;
import com.billing.plans.TagMap;

import java.lang.reflect.Method;

public final class ContextInitializer implements com.s.steps.MessageHandler {

	private final com.s.logging.Logger logger = com.s.logging.Logger
			.create("ContactlessReaderSdk::core",
					ContextInitializer.class.getSimpleName(),
					"3.0.4");
	/**
	 * Supplies the current OutcomeState to reset and receives the message built for the primary
	 * type.
	 */
	private final com.s.handlers.Bus bus;

	/**
	 * Combined with a fixed constant and XORed into every value decodeLiteral computes.
	 */
	private static long xorKey = 6790844907429140476L;
	private static int flowIndexA = 0;
	private static int flowIndexB = 1;

	private static int altIndex = 0;
	private static int stateIndex = 1;

	// Decodes an encoded literal and stores the result in out[0]
	private static void decodeLiteral(int pos, String literal, Object[] out) {
		// Turns each char of literal into a long through a reflectively resolved method that also
		// receives the cursor d, seeded with pos. It XORs in the key, and in a second pass narrows
		// each value to a char. A null literal fails with NullPointerException when its length is
		// read.
		try {
			char[] chars = literal != null ? literal.toCharArray() : null;
			com.s.codec.CharCursor d = new com.s.codec.CharCursor();
			d.seed = pos;
			int length = chars.length;
			long[] data = new long[length];
			d.index = 0;

			flowIndexA = (flowIndexB + 111) % 128;
			Throwable e;
			while (true) {
				int i = d.index;
				if (i >= chars.length) {
					char[] array = new char[length];
					d.index = 0;
					while (true) {
						int j = d.index;
						if (j >= chars.length) {
							out[0] = new String(array);
							return;
						}
						array[j] = (char) data[j];
						try {
							Object[] args = new Object[2];
							args[1] = d;
							args[0] = d;
							Object o = com.s.reflect.MethodCache.lookup(-782730760);
							if (o == null) {
								o = com.s.reflect.MethodCache.resolve(TextUtils.getOffsetAfter("", 0) + 31,
										(char) View.combineMeasuredStates(0, 0), 36498 - Color.argb(0, 0, 0, 0),
										2050495293, false, "o", new Class[] { Object.class, Object.class });
							}
							((Method) o).invoke(null, args);
						} catch (Throwable e1) {
							e = e1;
							break;
						}
						flowIndexA = (flowIndexB + 119) % 128;
					}
					break;
				}
				flowIndexA = (flowIndexB + 27) % 128;
				char c = chars[i];
				long longValue;
				try {
					Object[] args = new Object[3];
					args[2] = d;
					args[1] = d;
					args[0] = (int) c;
					Object o = com.s.reflect.MethodCache.lookup(-1349290890);
					if (o == null) {
						o = com.s.reflect.MethodCache.resolve(31 - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
								(char) (38003 - TextUtils.indexOf("", '0', 0)),
								13002 - (ViewConfiguration.getWindowTouchSlop() >> 8), 83041971, false, "i",
								new Class[] { int.class, Object.class, Object.class });
					}
					longValue = (Long) ((Method) o).invoke(null, args);
				} catch (Throwable e1) {
					e = e1;
					break;
				}
				data[i] = longValue ^ (xorKey ^ 0x942c8aa498c1cb97L);
				try {
					Object[] args = new Object[2];
					args[1] = d;
					args[0] = d;
					Object o = com.s.reflect.MethodCache.lookup(-782730760);
					if (o == null) {
						o = com.s.reflect.MethodCache.resolve(30 - TextUtils.lastIndexOf("", '0', 0, 0),
								(char) (ViewConfiguration.getFadingEdgeLength() >> 16),
								36497 - TextUtils.indexOf("", '0', 0), 2050495293, false, "o",
								new Class[] { Object.class, Object.class });
					}
					((Method) o).invoke(null, args);
					continue;
				} catch (Throwable e1) {
					e = e1;
				}
				break;
			}
			// An error from a reflective call surfaces through its cause when it has one.
			Throwable cause = e.getCause();
			if (cause != null) {
				throw cause;
			}
			throw e;
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	public ContextInitializer(com.s.handlers.Bus bus) {
		this.bus = bus;
	}

	@Override
	public final void handleMessage(
			com.s.messages.ProcessMessage message,
			com.s.core.TransactionState state,
			com.s.callbacks.ResultCallback callback) {
		try {
			com.s.context.TransactionContext context = (com.s.context.TransactionContext) state;
			((com.s.outcome.OutcomeState) bus.current()).resetFlags();
			((com.s.outcome.OutcomeState) bus.current()).resetData();
			TagMap tags = ((com.s.content.TagContent) message.getContent()).tags;
			// A fresh collector per message keeps matches from an earlier message out of this one.
			context.collector = new com.s.context.MatchCollector();

			// 0X9C
			if (tags.get(156) == null ||
					tags.get(156).getPayload()
							.isEmpty()) {
				// complexToFraction(0, 0, 0) yields 0, so seed is 15629. The decoded text is
				// parsed as hex and wrapped as a key-156 tag to serve as the transaction type when
				// the message has none or an empty one.
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				int seed = (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 15629;
				Object[] out = new Object[1];
				decodeLiteral(seed, "\u5c5b\u6156", out);

				context.transactionType = TagFactory.create(156,
						com.s.hex.HexValue.parse(((String) out[0]).intern()));
			} else {
				// The parity of stateIndex + 67 decides whether key 156 or key 13217 of the
				// message supplies the transaction type.
				int flow = stateIndex + 67;
				altIndex = flow % 128;
				if (flow % 2 == 0) {
					context.transactionType = tags.get(156);
				} else {
					context.transactionType = tags.get(13217);
				}
			}

			// The key is -16777216 + 9, that is -16777207.
			context.additionalTag = tags
					.get(-16777216 + 9);

			com.s.types.MessageType businessProcessMessage = context.messageSetup.primaryType();
			if (com.s.builders.ProcessMessageBuilders.REGISTRY
					.containsKey(businessProcessMessage)) {
				com.s.builders.ProcessMessageBuilder builder = com.s.builders.ProcessMessageBuilders.REGISTRY
						.get(businessProcessMessage);
				altIndex = (stateIndex + 89) % 128;
				com.s.messages.ProcessMessage built = ((com.s.basic.BasicMessageBuilder) builder).build(
						context.messageSetup
								.parameters());
				// The built message is posted before the result is reported, and the method
				// returns without reaching the exception below.
				bus.post(built);
				callback.onResult(context.result.build());
				return;
			}
			// Reached only when no builder is registered for the primary type. The new
			// SecurityException has no cause, so the inner catch rethrows it and sneakyThrow
			// passes it to the caller unchanged.
			try {
				Object[] args = { "Security Incident : Failed to build ProcessMessageBuilder." };
				Class[] types = { String.class };
				throw (Throwable) SecurityException.class.getDeclaredConstructor(types).newInstance(args);
			} catch (Throwable e) {
				Throwable cause = e.getCause();
				if (cause != null) {
					throw cause;
				}
				throw e;
			}
		} catch (Throwable undeclared) {
			throw sneakyThrow(undeclared);
		}
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
