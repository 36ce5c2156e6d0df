package com.s.builders;

import com.s.address.Address;
import com.s.messages.Body;
import com.s.messages.Message;
import com.s.messages.MessageBuilder;
import com.s.model.Handle;

import java.util.Arrays;

/**
 * Builds the requests that an SDK part sends to the secure service: each message goes from the
 * part's address to the service's address and carries a {@link Request} naming the operation, the
 * key handle and the data.
 */
public final class CryptoMessageBuilder {
	private final Address source;
	private final Address destination;

	public CryptoMessageBuilder(Address source, Address destination) {
		this.source = source;
		this.destination = destination;
	}

	/** The operations that the secure service answers. */
	public enum Operation {
		ASYMMETRIC_ENCRYPT,
		GENERATE_KEY,
		ENCRYPT,
		VERIFY,
		SIGN,
		CHECK
	}

	/** The body of a request to the secure service. */
	public static final class Request extends Body {
		public final Operation operation;
		public final Handle key;
		public final byte[] data;
		public final byte[] params;
		public final byte[] ad;
		public final int keyType;

		Request(Operation operation, Handle key, byte[] data, byte[] params, byte[] ad, int keyType) {
			this.operation = operation;
			this.key = key;
			this.data = data;
			this.params = params;
			this.ad = ad;
			this.keyType = keyType;
		}
	}

	private Message build(Request request) {
		MessageBuilder builder = new MessageBuilder();
		builder.type = source;
		builder.source = source;
		builder.destination = destination;
		builder.body = request;
		return builder.build();
	}

	/** Asks for the bytes of data from offset, length of them, encrypted with the key's public key. */
	public Message buildAsymmetricEncrypt(Handle key, byte[] data, int offset, int length) {
		return build(new Request(Operation.ASYMMETRIC_ENCRYPT, key, Arrays.copyOfRange(data, offset, offset + length), null, null, 0));
	}

	/** Asks for new key material of the given type, kept under the key handle. */
	public Message buildKey(Handle key, int keyType) {
		return build(new Request(Operation.GENERATE_KEY, key, null, null, null, keyType));
	}

	/** Asks for data encrypted under the key, with params as the nonce and ad as associated data. */
	public Message buildEncrypt(Handle key, byte[] data, byte[] params, byte[] ad) {
		return build(new Request(Operation.ENCRYPT, key, data, params, ad, 0));
	}

	/** Asks whether signature is the key's signature of data. */
	public Message buildVerify(Handle key, byte[] signature, byte[] data) {
		return build(new Request(Operation.VERIFY, key, data, null, signature, 0));
	}

	/** Asks for the key's signature of data followed by ad. */
	public Message buildSign(Handle key, byte[] data, byte[] ad) {
		return build(new Request(Operation.SIGN, key, data, null, ad, 0));
	}

	/** Asks whether data decrypts under the key, with ad as associated data and nonce as the nonce. */
	public Message buildCheck(Handle key, byte[] data, byte[] ad, byte[] nonce) {
		return build(new Request(Operation.CHECK, key, data, nonce, ad, 0));
	}
}
