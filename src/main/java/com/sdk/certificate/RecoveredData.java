/*
 * Read access to the header, format and trailer byte fields of recovered data.
 */
package com.sdk.certificate;

import org.jetbrains.annotations.NotNull;

public interface RecoveredData {
	@NotNull
	public byte[] getHeader();
	@NotNull
	public byte[] getTrailer();
	@NotNull
	public byte[] getFormat();
}
