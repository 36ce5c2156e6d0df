/*
 * Hands out integer ids drawn from a SecureRandom and never repeats an id issued since the last
 * initRandom call. initRandom builds the generator from a class name that decrypt produces at
 * runtime. nextId then calls a method on that generator whose name decrypt also produces, and
 * reads the first int of the stream it returns. The static initializer fills the byte table and
 * key array before any decrypt call. initRandom must run before nextId, because nextId reads
 * random and issuedIds.
 */
package com.s.address;

import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.s.cipher.CipherState;
import com.s.reflect.MethodCache;

import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public final class IdGenerator {
	/**
	 * Key material for decrypt; when non-null, each element passes through a cached reflective
	 * transform before it is used.
	 */
	private static int[] baseKeys;
	private static SecureRandom random;
	
	/**
	 * Passed as the second and third arguments of the reflective stream call in nextId; nothing in
	 * this class changes them.
	 */
	private static int counter = 1, maxId = Integer.MAX_VALUE;
	
	/**
	 * Holds every id nextId has returned, so later draws can be rejected as duplicates; contains
	 * scans it linearly and it only grows.
	 */
	private static List<Integer> issuedIds;
	
	public static void initRandom() {
		// Resetting the list means ids issued before a second initRandom call may be handed out
		// again.
		issuedIds = new ArrayList<>();
		
		SecureRandom generator;
		
		try {
			Object[] className = new Object[1];
			
			decrypt((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 26, new int[] {}, className);
			
			// The decrypted name is loaded and built through its no-arg constructor.
			generator = (SecureRandom) Class.forName((String) className[0]).getDeclaredConstructor().newInstance();
		}
		
		catch (Throwable e) {
			// Reflection wraps constructor failures, so the cause is unwrapped first; rethrow lets
			// a checked exception escape without a throws clause.
			Throwable cause = e.getCause();
			
			throw rethrow(cause != null ? cause : e);
		}
		
		// The field is assigned only after construction succeeds, so a failed call leaves the
		// previous generator in place.
		random = generator;
	}
	
	public static void initKeys() {
		baseKeys = new int[] {};
	}
	
	/**
	 * Synchronized so the duplicate check and the add to issuedIds act as one step. It makes up to
	 * eleven draws (i from 0 to 10) and discards any already issued; if all eleven collide, a
	 * SecurityException is thrown.
	 */
	public synchronized static int nextId() {
		for (int i = 0; i <= 10; i++) {
			SecureRandom generator = random;
			int origin = counter;
			int bound = maxId;
			IntStream stream;
			
			try {
				// The long and the two bounds match the long, int, int parameter list that
				// getMethod looks up below.
				Object[] args = {1L, origin, bound};
				
				Object[] className = new Object[1];
				
				decrypt(26 - TextUtils.indexOf("", ""), new int[] {}, className);
				
				Class<?> type = Class.forName((String) className[0]);
				
				Object[] methodName = new Object[1];
				
				decrypt((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 4, new int[] {1906350699, 350224389}, methodName);
				
				stream = (IntStream) type.getMethod((String) methodName[0], long.class, int.class, int.class).invoke(generator, args);
			}
			
			catch (Throwable e) {
				Throwable cause = e.getCause();
				
				throw rethrow(cause != null ? cause : e);
			}
			
			// Only the first element is read; getAsInt throws if the stream is empty.
			int num = stream.findFirst().getAsInt();
			
			// Example: if 42 was returned earlier, drawing 42 again fails this check and the loop
			// draws once more.
			if (!issuedIds.contains(num)) {
				issuedIds.add(num);
				
				return num;
			}
		}
		
		try {
			// The new exception has no cause, so the catch below rethrows it unchanged.
			throw SecurityException.class.getDeclaredConstructor(String.class).newInstance("Security Incident : IdGenerator failed to get Secure Random ID.");
		}
		
		catch (Throwable e) {
			Throwable cause = e.getCause();
			
			throw rethrow(cause != null ? cause : e);
		}
	}
	
	static {
		// Both tables must exist before decrypt or decodeString runs.
		initEncodedStrings();
		initKeys();
	}
	
	// Rebuilds a string from the encoded byte table.
	private static String decodeString(short xorKey, int idx, short shift) {
		byte[] encoded = encodedStrings;
		int end = 0 - xorKey * 2;
		byte[] buffer = new byte[1 - xorKey * 2];
		int k = 4 - idx * 2;
		int c = shift * 4 + 67;
		int i = 0;
		
		if (encoded == null) {
			k++;
			c = end + c;
		}
		
		while (true) {
			buffer[i] = (byte) c;
			
			if (i++ == end) {
				return new String(buffer, 0);
			}
			
			// Each byte after the first is the previous byte plus the next table entry, so the
			// table stores differences.
			c += encoded[k++];
		}
	}
	
	// Decrypts the packed int pairs into a string of the given length, stored in result[0].
	private static void decrypt(int length, int[] key, Object[] result) {
		// Holds the two halves of the current block and the read position, which the reflective
		// round and advance calls share.
		CipherState xtea = new CipherState();
		char[] chars = new char[4];
		char[] output = new char[key.length * 2];
		int[] baseKeys;
		
		// The static keys are copied through the transform element by element, and the static
		// field itself is left as it was.
		if ((baseKeys = IdGenerator.baseKeys) != null) {
			int[] k = new int[baseKeys.length];
			
			for (int i = 0; i < k.length; i++) {
				try {
					int value = baseKeys[i];
					
					// The transform Method is cached under an int id, so load runs only on a cache
					// miss.
					Object transform = MethodCache.get(-455543210);
					
					if (transform == null) {
						transform = MethodCache.load(TextUtils.indexOf("", "", 0) + 37, (char) (TextUtils.indexOf("", '0', 0) + 64097), View.MeasureSpec.makeMeasureSpec(0, 0) + 25991, 1337498771, false, "", new Class<?>[] {int.class});
					}
					
					k[i] = (Integer) ((Method) transform).invoke(null, value);
				}
				
				catch (Throwable e) {
					Throwable cause = e.getCause();
					
					throw rethrow(cause != null ? cause : e);
				}
			}
			
			baseKeys = k;
		}
		
		// ret is sized from the first transformed copy but filled from a second pass that applies
		// the same cached method to the static keys.
		int[] ret = new int[baseKeys.length];
		int[] schedule = IdGenerator.baseKeys;
		
		if (schedule != null) {
			int[] k = new int[schedule.length];
			
			for (int i = 0; i < k.length; i++) {
				try {
					int value = schedule[i];
					
					Object transform = MethodCache.get(-455543210);
					
					if (transform == null) {
						transform = MethodCache.load(TextUtils.lastIndexOf("", '0', 0) + 38, (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) + 64095), Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 25992, 1337498771, false, "", new Class<?>[] {int.class});
					}
					
					k[i] = (Integer) ((Method) transform).invoke(null, value);
				}
				
				catch (Throwable e) {
					Throwable cause = e.getCause();
					
					throw rethrow(cause != null ? cause : e);
				}
			}
			
			schedule = k;
		}
		
		// ret is the working schedule: the rounds read entries 0 to 15, and entries 16 and 17 are
		// applied after the last round.
		System.arraycopy(schedule, 0, ret, 0, ret.length);
		
		xtea.position = 0;
		
		// The position is advanced by the reflective call at the end of each block.
		while (xtea.position < key.length) {
			int index = xtea.position;
			
			// Each key int is split into high and low 16-bit chars and then rejoined, so left and
			// right hold the block's two input ints.
			chars[0] = (char) (key[index] >> 16);
			chars[1] = (char) key[index];
			chars[2] = (char) (key[index + 1] >> 16);
			chars[3] = (char) key[index + 1];
			
			xtea.left = (chars[0] << 16) + chars[1];
			xtea.right = (chars[2] << 16) + chars[3];
			
			CipherState.permuteKeys(ret);
			
			// Sixteen rounds: left is XORed with the round key and passed through roundValue and
			// the reflective step, then the halves swap.
			for (int r = 0; r < 16; r++) {
				int input = CipherState.roundValue(xtea.left ^= ret[r]);
				int value;
				
				try {
					Object dec = MethodCache.get(316859365);
					
					if (dec == null) {
						dec = MethodCache.load(Gravity.getAbsoluteGravity(0, 0) + 16, (char) (Long.signum(ViewConfiguration.getGlobalActionKeyTimeout()) - 1), View.MeasureSpec.makeMeasureSpec(0, 0) + 1983, -1182627552, false, decodeString((byte) 0, (byte) 0, (byte) 0), new Class<?>[] {Object.class, int.class, Object.class, Object.class});
					}
					
					value = (Integer) ((Method) dec).invoke(null, xtea, input, xtea, xtea);
				}
				
				catch (Throwable e) {
					Throwable cause = e.getCause();
					
					throw rethrow(cause != null ? cause : e);
				}
				
				xtea.left = xtea.right;
				xtea.right = value;
			}
			
			// This swap undoes the last round's swap before schedule words 16 and 17 are applied.
			int curReg = xtea.left;
			
			xtea.left = xtea.right;
			xtea.right = curReg;
			
			xtea.right ^= ret[16];
			xtea.left ^= ret[17];
			
			int tmp = xtea.left;
			
			// Unsigned shifts split each half into two 16-bit chars, so one block yields four
			// output chars.
			chars[0] = (char) (tmp >>> 16);
			chars[1] = (char) tmp;
			chars[2] = (char) (xtea.right >>> 16);
			chars[3] = (char) xtea.right;
			
			CipherState.permuteKeys(ret);
			
			// Example: a block read at key index p fills output slots 2p to 2p+3.
			output[xtea.position * 2] = chars[0];
			output[xtea.position * 2 + 1] = chars[1];
			output[xtea.position * 2 + 2] = chars[2];
			output[xtea.position * 2 + 3] = chars[3];
			
			try {
				Object advance = MethodCache.get(-1824407518);
				
				if (advance == null) {
					double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					
					advance = MethodCache.load(29 - (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1), (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 3792), (ViewConfiguration.getLongPressTimeout() >> 16) + 54867, 941730535, false, "", new Class<?>[] {Object.class, Object.class});
				}
				
				Object[] values = new Object[2];
				
				values[0] = xtea;
				values[1] = xtea;
				
				((Method) advance).invoke(null, values);
			}
			
			catch (Throwable e) {
				Throwable cause = e.getCause();
				
				throw rethrow(cause != null ? cause : e);
			}
		}
		
		// Only the first length chars are kept; length must not exceed output's size, which is
		// twice the key length.
		result[0] = new String(output, 0, length);
	}
	
	private static byte[] encodedStrings;
	private static int stringSalt;
	
	public static void initEncodedStrings() {
		encodedStrings = new byte[] {};
		stringSalt = 180;
	}
	
	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast is erased, so the original throwable propagates as is; the
		// RuntimeException return type lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
