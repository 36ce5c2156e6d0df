/*
 * A service whose createMessageHandler builds and runs a small integer program on a
 * MessageHandlerFrame. decodeString rebuilds the program text, and the names of the classes and
 * methods used to read it, at run time from the static lookup table. The text goes through a
 * reflectively resolved method that yields an array of parts, and each part is converted to an
 * int. The resulting array then runs one instruction at a time, with negative results from
 * frame.run steering jumps, reflective calls, stored state and the returned value.
 */
package com.stripe.cots.aidlservice;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.sdk.reflect.MemberResolver;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TtpService extends AbstractTtpService {
	/**
	 * Byte table read by decodeString and read at fixed indexes in createMessageHandler;
	 * initLookupTable fills it once from the static initializer.
	 */
	private static byte[] lookupTable = null;
	private static int tableLength = 0;

	/**
	 * Static values that opcodes -17 and -11 store and that -10 and -16 hand back to the frame;
	 * all instances and calls share them, and stateB starts at 1.
	 */
	private static int stateA = 0;
	private static int stateB = 1;

	static {
		// Runs when the class loads, so the table is filled before any decodeString call.
		initLookupTable();
	}

	public static void initLookupTable() {
		lookupTable = new byte[] { 51, -107, 109, -75, 2, -7, 3, -7, -1, 3, -8, -1, 4, -9, -1, 5, -10, -1, 6, -11, -1,
				7, -12, -1, 8, -13, 7, -11, 7, -11, 8, -12, -1, 9, -14, 10, -14, -1, 10, -15, -1, 2, -3, -6, 3, -3, -6,
				3, -2, -7, 3, -1, -8, 3, 0, -9, 3, 1, -10, 3, 2, -11, 3, 3, -12, 3, 4, -13, 3, 5, -14, 3, 6, -15, 4, -4,
				-6, 3, 4, -13, 4, -3, -7, 4, -2, -8, 4, -1, -9, 4, 1, -11, -1, 2, -2, -7, 7, -11, 4, 1, -11, -1, 2, -1,
				-8, -1, 2, 0, -9, -1, 2, 1, -10, -1, 2, 2, -11, 10, -14, 4, 3, -13, 4, 4, -14, -1, 10, -15, -1, 2, 3,
				-12, 4, 5, -15, 5, -5, -6, 5, -4, -7, 5, -3, -8, 5, -2, -9, 5, -1, -10, 5, 0, -11, 5, 1, -12, 5, 2,
				-13, 5, 3, -14, 3, 3, -12, 3, 4, -13, 3, -2, -7, 5, 4, -15, 6, -6, -6, 6, -5, -7, 3, -2, -7, 4, -3, -7,
				6, -6, -6, 6, -4, -8, 6, -3, -9, 5, -5, -6, 6, -2, -10, -1, 2, 4, -13, 7, -11, 4, 1, -11, -1, 2, 5,
				-14, -1, 2, 6, -15, -1, 3, -4, -6, -1, 3, -4, -6, -1, 3, -3, -7, 6, 1, -13, -1, 3, -2, -8, 3, 1, -10,
				-1, 3, -2, -11, 19, -23, -53, 60, -13, 11, -9, -59, 35, 31, -4, -11, 3, -9, -5, -6, -5, 9, -11, 19,
				-23, -53, 60, -13, 11, -9, -59, 25, 35, 4, -17, 0, -4, 11, -23, 9, 7, -18, -24, 21, 3, 4, -32, 9, 9, 7,
				-18 };
		tableLength = 145;
	}

	// Builds a string of length + 1 chars from running sums over the lookup table and stores it in out[0].
	private static void decodeString(int pos, int length, short offset, Object[] out) {
		byte[] table = lookupTable;
		// Reading starts one past 283 - pos, because offInTable is incremented before each lookup;
		// for example, pos 280 reads from index 4 onward.
		int offInTable = 283 - pos;
		// The first char is 118 - offset, and each later char adds the next table byte plus 2,
		// kept to 8 bits by the byte cast.
		int c = 118 - offset;
		byte[] current = new byte[length + 1];
		int offInCurrent;
		if (table == null) {
			offInCurrent = 0;
			c = offInTable + length + 2;
		} else {
			offInCurrent = 0;
		}
		while (true) {
			offInTable++;
			current[offInCurrent] = (byte) c;
			if (offInCurrent == length) {
				// The String(byte[], int) constructor uses each byte as the low 8 bits of a char
				// whose high byte is 0.
				out[0] = new String(current, 0);
				return;
			}
			offInCurrent++;
			c = c + table[offInTable] + 2;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void attachBaseContext(Context baseContext) {
		super.attachBaseContext(baseContext);
	}

	// Decodes an opcode list from the lookup table and runs it on a MessageHandlerFrame.
	@Nullable
	@Override
	public Object createMessageHandler(@NotNull Continuation<? super Object> completion) {
		try {
			// The frame is bound to this service and the continuation; every step exchanges values
			// with it through operand, argument, intResult and objectResult.
			MessageHandlerFrame frame = new MessageHandlerFrame(this, completion);
			short textLength = (short) 239;
			Object[] textOut = new Object[1];
			// The mask is applied before the cast, so the offset is 239 & 0x159, which is 73; the
			// decoded text has 240 chars.
			decodeString((short) 280, textLength, (byte) (textLength & 0x159), textOut);
			String text = (String) textOut[0];
			short position = (short) 41;
			byte[] table = lookupTable;
			// Lengths, offsets and positions from here on are read from fixed table indexes, some
			// negated; widening a byte to a short keeps its sign.
			short argumentLength = (short) table[54];
			Object[] argumentOut = new Object[1];
			decodeString(position, argumentLength, (byte) (argumentLength | 0x4a), argumentOut);
			String argument = (String) argumentOut[0];
			Throwable failure;
			// Any failure while resolving names or producing the parts breaks out of this block to
			// the rethrow at its end, with failure set.
			decode: {
				Object[] parts;
				try {
					Object[] splitArgs = { argument };
					short classNameLength = (short) -table[39];
					byte classNameOffset = (byte) -table[22];
					Object[] classNameOut = new Object[1];
					decodeString(position, classNameLength, classNameOffset, classNameOut);
					Class<?> textClass = Class.forName((String) classNameOut[0]);
					short methodNamePosition = (short) (table[271] + 1);
					short methodNameLength = (short) table[12];
					byte methodNameOffset = (byte) table[6];
					Object[] methodNameOut = new Object[1];
					decodeString(methodNamePosition, methodNameLength, methodNameOffset, methodNameOut);
					String methodName = (String) methodNameOut[0];
					short parameterNameLength = (short) -table[39];
					byte parameterNameOffset = (byte) -table[22];
					Class[] parameterTypes = new Class[1];
					Object[] parameterNameOut = new Object[1];
					decodeString(position, parameterNameLength, parameterNameOffset, parameterNameOut);
					parameterTypes[0] = Class.forName((String) parameterNameOut[0]);
					// Resolves a method on the decoded class by name with one parameter type, then
					// invokes it on text with argument; a result that is not an Object[] fails the
					// cast inside the catch.
					parts = (Object[]) textClass.getMethod(methodName, parameterTypes).invoke(text, splitArgs);
				} catch (Throwable e) {
					failure = e;
					break decode;
				}
				// One int slot per part, all filled in order before any instruction runs.
				int[] program = new int[parts.length];
				int i = 0;
				while (true) {
					if (i < parts.length) {
						Object part = parts[i];
						int opcode;
						try {
							Object[] converterArgs = { part };
							byte[] codes = lookupTable;
							// The length passed is the position & 0x78, so it is tied to the
							// position value.
							short converterClassPosition = (short) (codes[283] + 1);
							byte converterClassOffset = (byte) -codes[22];
							Object[] converterClassOut = new Object[1];
							decodeString(converterClassPosition, (short) (converterClassPosition & 0x78),
									converterClassOffset, converterClassOut);
							Class<?> converterClass = Class.forName((String) converterClassOut[0]);
							short converterNamePosition = (short) codes[18];
							byte converterNameOffset = (byte) codes[54];
							Object[] converterNameOut = new Object[1];
							decodeString(converterNamePosition, (short) converterNamePosition, converterNameOffset,
									converterNameOut);
							String converterName = (String) converterNameOut[0];
							short converterParameterLength = (short) -codes[39];
							byte converterParameterOffset = (byte) -codes[22];
							Class[] converterParameterTypes = new Class[1];
							Object[] converterParameterOut = new Object[1];
							decodeString(position, converterParameterLength, converterParameterOffset,
									converterParameterOut);
							converterParameterTypes[0] = Class.forName((String) converterParameterOut[0]);
							// The target is null, so the resolved converter must be a static
							// method.
							Object converted = converterClass.getMethod(converterName, converterParameterTypes)
									.invoke(null, converterArgs);
							short valueClassPosition = (short) (codes[283] + 1);
							byte valueClassOffset = (byte) -codes[22];
							Object[] valueClassOut = new Object[1];
							decodeString(valueClassPosition, (short) (valueClassPosition & 0x78), valueClassOffset,
									valueClassOut);
							Class<?> valueClass = Class.forName((String) valueClassOut[0]);
							short valueNamePosition = (short) codes[54];
							short valueNameLength = (short) codes[21];
							byte valueNameOffset = (byte) -codes[25];
							Object[] valueNameOut = new Object[1];
							decodeString(valueNamePosition, valueNameLength, valueNameOffset, valueNameOut);
							// A no-argument method is called on the converted value and its
							// Integer result is unboxed as the opcode; a null result fails the
							// unboxing inside the catch.
							opcode = (Integer) valueClass.getMethod((String) valueNameOut[0], null).invoke(converted,
									null);
						} catch (Throwable e) {
							failure = e;
							// A conversion failure leaves the enclosing loop and falls through to
							// the final rethrow.
							break;
						}
						program[i] = opcode;
						i++;
						continue;
					}
					// Execution starts at instruction 0; after each step pc becomes next, unless a
					// case sets pc itself and continues.
					int pc = 0;
					while (true) {
						// next is taken before the step, so the catch below can tell which
						// instruction failed.
						int next = pc + 1;
						try {
							// frame.run returns a signed code; each negative value handled below
							// is a control action, and any other value just advances to next.
							int instruction = frame.run(program[pc]);
							switch (instruction) {
								case -22:
									pc = 73;
									continue;
								case -21: {
									frame.run(46);
									int result = frame.intResult;
									// result != 0 && result == 1 is the same as result == 1, so 1
									// jumps to 38 and any other value jumps to 12.
									if (result != 0 && result == 1) {
										pc = 38;
										continue;
									}
									pc = 12;
									continue;
								}
								case -20:
									pc = 1;
									continue;
								case -19:
									pc = 72;
									continue;
								case -18: {
									frame.run(45);
									// A zero result from step 45 jumps to 71; otherwise execution
									// goes on to the next instruction.
									if (frame.intResult == 0) {
										pc = 71;
										continue;
									}
									break;
								}
								case -17: {
									// Operand 1 followed by steps 2 and 24 yields the value saved
									// in stateA; -11 does the same for stateB.
									frame.operand = 1;
									frame.run(2);
									frame.run(24);
									stateA = frame.intResult;
									break;
								}
								case -16: {
									frame.operand = stateB;
									frame.run(9);
									break;
								}
								case -15: {
									frame.run(7);
									// The object result of step 7 is thrown, and it reaches the
									// catch below like any other failure; an object that is not a
									// Throwable raises ClassCastException instead.
									throw (Throwable) frame.objectResult;
								}
								case -14:
									pc = 74;
									continue;
								case -13:
									pc = 76;
									continue;
								case -12: {
									frame.run(26);
									if (frame.intResult == 0) {
										pc = 36;
										continue;
									}
									break;
								}
								case -11: {
									frame.operand = 1;
									frame.run(2);
									frame.run(24);
									stateB = frame.intResult;
									break;
								}
								case -10: {
									frame.operand = stateA;
									frame.run(9);
									break;
								}
								case -9: {
									frame.run(7);
									// -9 ends the program and returns step 7's object result from
									// the method.
									return frame.objectResult;
								}
								case -8:
									pc = 42;
									continue;
								case -7:
									pc = 14;
									continue;
								// Steps 2 and 3 with operand 1 put the target in objectResult; the
								// resolved member is invoked on it, and its result goes back
								// through argument and step 4.
								case -6: {
									frame.operand = 1;
									frame.run(2);
									frame.run(3);
									Object target = frame.objectResult;
									Object invocationResult;
									try {
										// A null result from lookup for the key makes the code
										// call resolve with a computed set of arguments.
										Object member = MemberResolver.lookup(-836209479);
										if (member == null) {
											float scrollFriction = ViewConfiguration.getScrollFriction();
											// The first argument is the sign of the scroll
											// friction plus 17, so any positive friction gives 18.
											member = MemberResolver.resolve((scrollFriction > 0.0F ? 1
													: scrollFriction == 0.0F ? 0 : -1) + 17,
													(char) View.MeasureSpec.makeMeasureSpec(0, 0),
													44442 - (android.os.Process.myPid() >> 22), 1699225212, false,
													"can", new Class[0]);
										}
										invocationResult = ((Method) member).invoke(target, null);
									} catch (Throwable e) {
										// Reflective failures are unwrapped: the cause, such as
										// the exception wrapped in an InvocationTargetException,
										// is thrown when present.
										Throwable cause = e.getCause();
										if (cause != null) {
											throw cause;
										}
										throw e;
									}
									frame.argument = invocationResult;
									frame.run(4);
									break;
								}
								case -5: {
									frame.operand = 1;
									frame.run(2);
									frame.run(3);
									Object target = frame.objectResult;
									Object invocationResult;
									try {
										Object member = MemberResolver.lookup(-28195966);
										if (member == null) {
											// getMaximumFlingVelocity() >> 16 is 0 for values
											// below 65536, so size is 25 in that range.
											int size = 25 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
											char mode = (char) (-1 - MotionEvent.axisFromString(""));
											long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
											member = MemberResolver.resolve(size, mode,
													(currentThreadTimeMillis < -1L ? -1
															: currentThreadTimeMillis == -1L ? 0 : 1) + 44500,
													1429317959, false, "Billing", new Class[0]);
										}
										invocationResult = ((Method) member).invoke(target, null);
									} catch (Throwable e) {
										Throwable cause = e.getCause();
										if (cause != null) {
											throw cause;
										}
										throw e;
									}
									frame.argument = invocationResult;
									frame.run(4);
									break;
								}
								case -4: {
									Object member = MemberResolver.lookup(1441190912);
									if (member == null) {
										// makeMeasureSpec(0, 0) is 0, so size is 25.
										int size = View.MeasureSpec.makeMeasureSpec(0, 0) + 25;
										char mode = (char) TextUtils.indexOf("", "", 0);
										long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
										member = MemberResolver.resolve(size, mode,
												(globalActionKeyTimeout < 0L ? -1
														: globalActionKeyTimeout == 0L ? 0 : 1) + 44500,
												-24723771, false, "Dashboard", null);
									}
									// -4 reads a static field, hence the null target, and passes
									// its value to step 4.
									frame.argument = ((Field) member).get(null);
									frame.run(4);
									break;
								}
								// -3 calls a static method with the frame's object as a Context;
								// failures are unwrapped like the other reflective calls.
								case -3: {
									frame.operand = 1;
									frame.run(2);
									frame.run(3);
									Context context = (Context) frame.objectResult;
									try {
										Object[] args = { context };
										Object member = MemberResolver.lookup(68288034);
										if (member == null) {
											// Gravity.getAbsoluteGravity(0, 0) and
											// View.getDefaultSize(0, 0) are both 0, which gives 15
											// and 23772.
											member = MemberResolver.resolve(Gravity.getAbsoluteGravity(0, 0) + 15,
													(char) (android.os.Process.myPid() >> 22),
													23772 - View.getDefaultSize(0, 0), -1351510809, false, "As",
													new Class[] { Context.class });
										}
										((Method) member).invoke(null, args);
										break;
									} catch (Throwable e) {
										Throwable cause = e.getCause();
										if (cause != null) {
											throw cause;
										}
										throw e;
									}
								}
								case -2: {
									frame.operand = 1;
									frame.run(2);
									frame.run(3);
									// -2 passes the application context of the service held in
									// objectResult to step 4; the cast fails if that object is not
									// a TtpService.
									frame.argument = ((TtpService) frame.objectResult).getApplicationContext();
									frame.run(4);
									break;
								}
								case -1:
									pc = 8;
									continue;
								default:
									break;
							}
							pc = next;
						} catch (Throwable e) {
							// Only failures at instructions 38 to 41, where next is 39 to 42, are
							// recovered: the throwable goes to step 48 and execution resumes at
							// 37; any other failure propagates.
							if (next < 39 || next > 42) {
								throw e;
							}
							frame.argument = e;
							frame.run(48);
							pc = 37;
						}
					}
				}
			}
			// Failures from the reflective setup are unwrapped to their cause when one exists.
			Throwable cause = failure.getCause();
			if (cause != null) {
				throw cause;
			}
			throw failure;
		} catch (Throwable undeclared) {
			// sneakyThrow rethrows the throwable unchanged even though this method declares none,
			// so its return value is never thrown.
			throw sneakyThrow(undeclared);
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is.
		throw (T) thrown;
	}
}
