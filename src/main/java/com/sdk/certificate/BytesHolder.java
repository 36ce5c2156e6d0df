/*
 * Mutable holder for a single byte array that starts empty rather than null.
 */
package com.sdk.certificate;

import org.jetbrains.annotations.NotNull;

public final class BytesHolder {
	@NotNull
	public byte[] value = new byte[0];
}
