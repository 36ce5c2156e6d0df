/*
 * Encrypts a byte range with an asymmetric key by having the message builder registered for the
 * provider's current handle form a request, exchanging it over the bus, and reading the encrypted
 * bytes from the reply. Builder lookup, exchange and reply handling all run inside one try block,
 * so every failure reaches the caller as a CryptoException.
 */
package com.s.crypto;

import com.s.builders.CryptoMessageBuilder;
import com.s.errors.CryptoException;
import com.s.logging.Logger;
import com.s.messages.Message;
import com.s.model.Handle;
import com.s.registry.BuilderRegistry;
import com.s.sdk.SdkProvider;
import com.s.handlers.Bus;

public final class AsymmetricEncryptor implements Encryptor {
	Logger logger = Logger.create("ContactlessReaderSdk::core", AsymmetricEncryptor.class.getSimpleName(), "3.0.4");
    private SdkProvider sdkProvider;
	private Handle key;
    private Bus bus;

    public AsymmetricEncryptor(SdkProvider sdkProvider, Handle key, Bus bus) {
        this.sdkProvider = sdkProvider;
        this.key = key;
        this.bus = bus;
    }

    @Override
    public final byte[] encrypt(byte[] data, int length) throws CryptoException {
        // One-element holder so the anonymous output handler below can store the reply; if its
        // onOutput never runs, the empty array is returned.
        final byte[][] result = {new byte[0]};
        try {
            Handle sdkIdentifier = this.sdkProvider.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                // Offset 0 and the caller's length are passed, so the request covers data from
                // index 0 for length bytes.
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildAsymmetricEncrypt(this.key, data, 0, length);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfAsymmetricEncryptOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfAsymmetricEncryptOutput output) {
                        result[0] = output.data;
                    }
                };
            } else {
                // SecurityException is unchecked and is caught just below, so a missing builder
                // surfaces as a CryptoException wrapping it.
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }
        return result[0];
    }
}
