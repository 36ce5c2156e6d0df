package com.s.secureelement;

import com.s.address.Address;
import com.s.builders.CryptoMessageBuilder;
import com.s.crypto.HfAsymmetricEncryptOutput;
import com.s.crypto.HfDecryptOutput;
import com.s.crypto.HfEncryptOutput;
import com.s.crypto.HfGenerateKeyOutput;
import com.s.crypto.HfSignOutput;
import com.s.crypto.HfVerifyOutput;
import com.s.handlers.Bus;
import com.s.handlers.DeliveryMode;
import com.s.handlers.Sdk;
import com.s.messages.Body;
import com.s.messages.Logic;
import com.s.messages.MessageBuilder;
import com.s.model.Handle;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

/*
 * Stand-in for the device's secure element: the service at the other end of the bus that answers the
 * requests of com.s.crypto (built by CryptoMessageBuilder). It does the real work with the JDK: RSA
 * with PKCS#1 padding for asymmetric encrypt, SHA256withRSA for sign and verify, AES-GCM for encrypt
 * and check, AES for new keys. It makes a handle's keys the first time the handle is named and keeps
 * them in memory. A request it cannot answer gets an empty body back, which carries no output.
 */
public final class SecureElementService implements Sdk {
	private final Bus bus;
	private final Address address;
	private final Map<Handle, KeyPair> keyPairs = new ConcurrentHashMap<>();
	private final Map<Handle, SecretKey> secretKeys = new ConcurrentHashMap<>();

	public SecureElementService(Bus bus, Address address) {
		this.bus = bus;
		this.address = address;
		bus.register(this);
	}

	@Override
	public void receive(Logic logic) {
		if (!(logic.body() instanceof CryptoMessageBuilder.Request)) {
			// The start message that the bus posts when the service registers.
			return;
		}
		Body output;
		try {
			output = answer((CryptoMessageBuilder.Request) logic.body());
		} catch (GeneralSecurityException | RuntimeException e) {
			output = new Body();
		}
		MessageBuilder reply = new MessageBuilder();
		reply.type = address;
		reply.source = address;
		reply.destination = logic.getSource();
		reply.body = output;
		bus.send(reply.build());
	}

	private Body answer(CryptoMessageBuilder.Request request) throws GeneralSecurityException {
		switch (request.operation) {
			case ASYMMETRIC_ENCRYPT: {
				Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				cipher.init(Cipher.ENCRYPT_MODE, keyPair(request.key).getPublic());
				return new HfAsymmetricEncryptOutput(cipher.doFinal(request.data));
			}
			case GENERATE_KEY: {
				SecretKey key = newAesKey();
				secretKeys.put(request.key, key);
				return new HfGenerateKeyOutput(key.getEncoded());
			}
			case ENCRYPT:
				return new HfEncryptOutput(gcm(Cipher.ENCRYPT_MODE, request).doFinal(request.data));
			case CHECK: {
				try {
					gcm(Cipher.DECRYPT_MODE, request).doFinal(request.data);
					return new HfDecryptOutput(true);
				} catch (AEADBadTagException e) {
					return new HfDecryptOutput(false);
				}
			}
			case SIGN: {
				Signature signer = Signature.getInstance("SHA256withRSA");
				signer.initSign(keyPair(request.key).getPrivate());
				signer.update(request.data);
				if (request.ad != null) {
					signer.update(request.ad);
				}
				return new HfSignOutput(request.data, signer.sign());
			}
			case VERIFY: {
				Signature verifier = Signature.getInstance("SHA256withRSA");
				verifier.initVerify(keyPair(request.key).getPublic());
				verifier.update(request.data);
				return new HfVerifyOutput(verifier.verify(request.ad));
			}
			default:
				throw new GeneralSecurityException("Unknown request " + request.operation);
		}
	}

	private KeyPair keyPair(Handle key) {
		return keyPairs.computeIfAbsent(key, handle -> {
			try {
				KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
				generator.initialize(2048);
				return generator.generateKeyPair();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private SecretKey secretKey(Handle key) {
		return secretKeys.computeIfAbsent(key, handle -> {
			try {
				return newAesKey();
			} catch (GeneralSecurityException e) {
				throw new IllegalStateException(e);
			}
		});
	}

	private static SecretKey newAesKey() throws GeneralSecurityException {
		KeyGenerator generator = KeyGenerator.getInstance("AES");
		generator.init(128);
		return generator.generateKey();
	}

	/** AES-GCM in the mode given, with the handle's key, the request's nonce (params) and its associated data. */
	private Cipher gcm(int mode, CryptoMessageBuilder.Request request) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(mode, secretKey(request.key), new GCMParameterSpec(128, request.params));
		if (request.ad != null) {
			cipher.updateAAD(request.ad);
		}
		return cipher;
	}

	@Override
	public Address getSelfAddress() {
		return new Address(0, "INIT");
	}

	@Override
	public Address getAddress() {
		return address;
	}

	@Override
	public DeliveryMode getMode() {
		return DeliveryMode.ASYNC;
	}
}
