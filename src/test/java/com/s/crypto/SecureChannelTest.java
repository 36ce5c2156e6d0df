package com.s.crypto;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.s.address.Address;
import com.s.builders.CryptoMessageBuilder;
import com.s.errors.CryptoException;
import com.s.handlers.MessageBus;
import com.s.model.Handle;
import com.s.registry.BuilderRegistry;
import com.s.results.Signature;
import com.s.sdk.SdkProvider;
import com.s.secureelement.SecureElementService;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class SecureChannelTest {
	private final Address terminal = new Address(1, "TERMINAL");
	private final Address service = new Address(3, "SECURE_ELEMENT");
	private final Handle sdk = new Handle("sdk");
	private final Handle key = new Handle("signing key");
	private MessageBus bus;

	@Before
	public void startTheService() {
		bus = new MessageBus(null);
		new SecureElementService(bus, service);
		bus.allow(terminal, service);
		bus.start();
		BuilderRegistry.builders.put(sdk, new CryptoMessageBuilder(terminal, service));
	}

	@After
	public void removeTheBuilder() {
		BuilderRegistry.builders.remove(sdk);
	}

	@Test
	public void signatureFromTheServiceVerifiesAndATamperedOneDoesNot() throws Exception {
		SecureChannel channel = new SecureChannel(new SdkProvider(sdk), key, bus);
		byte[] data = "amount 12.50".getBytes(StandardCharsets.UTF_8);

		Signature signature = channel.sign(data, new byte[0]);

		assertNotNull(signature);
		assertTrue(channel.verify(signature.signature, data));
		signature.signature[0] ^= 1;
		assertFalse(channel.verify(signature.signature, data));
	}

	@Test
	public void dataEncryptedUnderTheKeyPassesTheCheckOnlyWithItsAssociatedData() throws Exception {
		SecureChannel channel = new SecureChannel(new SdkProvider(sdk), key, bus);
		byte[] nonce = new byte[12];
		byte[] ad = {1, 2, 3};

		byte[] encrypted = channel.encrypt("PIN block".getBytes(StandardCharsets.UTF_8), nonce, ad);

		assertTrue(channel.check(encrypted, ad, nonce));
		assertFalse(channel.check(encrypted, new byte[] {1, 2, 4}, nonce));
	}

	@Test
	public void handleWithNoRegisteredBuilderFailsAsCryptoException() {
		SecureChannel channel = new SecureChannel(new SdkProvider(new Handle("unknown")), key, bus);
		try {
			channel.sign(new byte[] {1}, new byte[0]);
			fail("A handle with no builder must not reach the service.");
		} catch (CryptoException expected) {
			assertTrue(expected.getCause() instanceof SecurityException);
		}
	}
}
