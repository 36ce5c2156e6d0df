package com.s.util;

import org.jetbrains.annotations.NotNull;

public final class  ByteCodec {
	/**
	 * Reads the bytes as packed BCD digits.
	 */
	public static final long bcdToLong(@NotNull byte[] bytes){
		// Each byte yields two digits, high nibble first. For example {0x12, 0x34} gives 1234.
		byte[] numbers=toNibbles(bytes);
		long num=0L;
		// Nibbles above 9 are added as they are. Past 18 digits the long overflows without any
		// error.
		for (byte number : numbers) {
			num = num * 10L + (long) number;
		}

		return num;

	}

	public static final double bcdToDouble(@NotNull byte[] bytes, int decimalCount){
		// For example, bytes {0x12, 0x34} with decimalCount 2 give 1234 / 10^2 = 12.34.
		return bcdToLong(bytes)/Math.pow(10d, (double)decimalCount);
	}

	/**
	 * @return hex-string
	 */
	public static final@NotNull String toHexString(@NotNull byte[] bytes) {
		final StringBuilder stringBuilder = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			stringBuilder.append(HexUtils.toHex(b));
		}
		return stringBuilder.toString();
	}

	/**
	 * @return hex-string
	 */
	public static final @NotNull String toHex(@NotNull byte[] bytes) {
		return toHexString(bytes);
	}

	/** The bytes as hexadecimal digits, as {@link #toHexString} writes them. */
	public static final @NotNull String encode(@NotNull byte[] bytes) {
		return toHexString(bytes);
	}

	/** The bytes as hexadecimal digits, as {@link #toHexString} writes them. */
	public static final @NotNull String encodeHex(@NotNull byte[] bytes) {
		return toHexString(bytes);
	}

	/** One digit a byte: each byte's high and low nibble in turn, as {@link #toNibbles} gives them. */
	public static final @NotNull byte[] unpack(@NotNull byte[] bytes) {
		return toNibbles(bytes);
	}

	/**
	 * BCD
	 *
	 * 十六进制码 转换成数字<Br>
	 *
	 * 一个十六进制码变换成 两个阿拉伯数字<Br>
	 *
	 */
	public static final@NotNull byte[] toNibbles(@NotNull byte[] bytes) {
		// The output has exactly twice as many entries as the input; an empty input gives an empty
		// array.
		byte[] nibbles=new byte[bytes.length<<1];
		for (int index = 0, len = bytes.length; index < len; index++) {
			byte curByte=bytes[index];
			int  pos=index<<1;
			// The byte is sign-extended to int, but the mask keeps only its high nibble. For
			// example 0xA5 gives 0x0A, then 0x05.
			nibbles[pos]=   (byte)((curByte>>>4)&0x0f);
			nibbles[pos+1]= (byte)(curByte&0x0f);
		}
		return nibbles;
	}

	/**
	 * Accumulates bytes[start..end] (inclusive) as decimal digits.
	 */
	public static final int nibblesToInt(@NotNull byte[] bytes, int start, int end) {
		int res=0;
		for (int index = start; index <= end; ++index) {
			res = res * 10 + bytes[index];
		}
		return res;
	}

}
