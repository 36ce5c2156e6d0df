/*
 * Cuts one input byte array into a fixed sequence of fields by reading consecutive ranges from a
 * shared read offset. The constructor reads the fields in order, so the layout is set entirely by
 * the order of its fetchKey calls, and only the identifier length x and the key-data length vary.
 * The fixed fields before the key data take 11 + x bytes. The key data is whatever remains before
 * the final 21 bytes, which hold the 20-byte block and the trailer.
 */
package com.sdk.certificate;

import com.sdk.bytes.ByteSlicer;
import com.s.util.ByteCodec;
import com.sdk.util.UnsignedBytes;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.collections.ArraysKt;

import org.jetbrains.annotations.NotNull;

/**
 * Splits recovered certificate data into its consecutive fixed-size parts.
 */
public final class RecoveredCertificate implements RecoveredData {
	@Override
	@NotNull
	public final byte[] getFormat() {
		return this.format;
	}

	@Override
	@NotNull
	public final byte[] getHeader() {
		return this.header;
	}

	@Override
	@NotNull
	public final byte[] getTrailer() {
		return this.trailer;
	}

	/**
	 * Encodes the whole input array, not any single field.
	 */
	@Override
	@NotNull
	public final String toString() {
		return ByteCodec.encode(masterKey);
	}

	@NotNull
	public final byte[] header;
	@NotNull
	public final byte[] format;
	@NotNull
	public final byte[] identifier;
	@NotNull
	public final byte[] expirationDate;
	@NotNull
	public final byte[] serialNumber;
	@NotNull
	public final byte[] hashAlgorithm;
	@NotNull
	public final byte[] publicKeyAlgorithm;
	@NotNull
	public final byte[] publicKeyLength;
	@NotNull
	public final byte[] exponentLength;
	@NotNull
	public final byte[] keyData;
	@NotNull
	public final byte[] truncatedKey;
	@NotNull
	public final byte[] tokenKey;
	@NotNull
	public final byte[] trailer;
	private final byte[] masterKey;
	private final ByteSlicer slicer;
	/**
	 * Read position into masterKey, starting at 0 and advanced by each fetchKey call.
	 */
	private final AtomicInteger offset;

	// returns the next x bytes and moves the read offset past them
	private final byte[] fetchKey(int x) {
		// getAndAdd hands the slicer the position before the advance as the start and get supplies
		// the advanced position as the end; after header and format, fetchKey(x) therefore covers
		// positions 2 to 2 + x.
		return slicer.slice(masterKey, offset.getAndAdd(x), offset.get());
	}

	public RecoveredCertificate(@NotNull byte[] admin, @NotNull ByteSlicer sliceConfig, int x) {
		this.masterKey = admin;
		this.slicer = sliceConfig;
		this.offset = new AtomicInteger(0);
		byte[] headerBytes = this.fetchKey(1);
		this.header = headerBytes;
		byte[] formatBytes = this.fetchKey(1);
		this.format = formatBytes;
		byte[] identifierBytes = this.fetchKey(x);
		this.identifier = identifierBytes;
		byte[] expirationBytes = this.fetchKey(2);
		this.expirationDate = expirationBytes;
		byte[] serialBytes = this.fetchKey(3);
		this.serialNumber = serialBytes;
		byte[] hashAlgorithmBytes = this.fetchKey(1);
		this.hashAlgorithm = hashAlgorithmBytes;
		byte[] keyAlgorithmBytes = this.fetchKey(1);
		this.publicKeyAlgorithm = keyAlgorithmBytes;
		byte[] keyLengthBytes = this.fetchKey(1);
		this.publicKeyLength = keyLengthBytes;
		byte[] exponentLengthBytes = this.fetchKey(1);
		this.exponentLength = exponentLengthBytes;
		// everything up to the last 21 bytes (20-byte block plus the trailer byte)
		this.keyData = this.fetchKey(admin.length - (offset.get() + 21));
		// Worked example: with x = 8 the fixed fields end at offset 19, so a 100-byte input gives
		// keyData 100 - (19 + 21) = 60 bytes; this one-byte length then caps truncatedKey.
		int keyLength = UnsignedBytes.toInt(ArraysKt.first(this.publicKeyLength));
		byte[] fullKey = this.keyData;
		// With 60 bytes of keyData and a length byte of 48, only the first 48 bytes are kept; when
		// keyData is not longer, the same array object is shared by both fields.
		this.truncatedKey = fullKey.length > keyLength ? ArraysKt.copyOfRange(fullKey, 0, keyLength) : fullKey;
		// keyData ends at input length minus 21, so these last two reads take exactly the final 21
		// bytes.
		byte[] tokenBytes = this.fetchKey(20);
		this.tokenKey = tokenBytes;
		byte[] trailerBytes = this.fetchKey(1);
		this.trailer = trailerBytes;
	}
}
