/*
 * Asks the service for a new key tied to the stored key handle: the builder registered under the
 * provider's current handle forms a key request, the bus exchanges it, and the data bytes of the
 * reply are returned. Any exception along the way, including a missing builder, is wrapped in
 * CryptoException.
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

public final class KeyGenerator implements KeySource {
	Logger logger = Logger.create("ContactlessReaderSdk::core", KeyGenerator.class.getSimpleName(), "3.0.4");
    /**
     * Used only to read the current state handle that selects the registered builder.
     */
    private SdkProvider keyStore;
	private Handle key;
    private Bus bus;

    public KeyGenerator(SdkProvider keyStore, Handle key, Bus bus) {
        this.keyStore = keyStore;
        this.key = key;
        this.bus = bus;
    }

    @Override
    public final byte[] generateKey() throws CryptoException {
        // Holder for the reply bytes written by onOutput; stays an empty array if no output is
        // delivered.
        final byte[][] result = {new byte[0]};
        try {
            Handle sdkIdentifier = this.keyStore.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildKey(this.key, 4);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfGenerateKeyOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfGenerateKeyOutput output) {
                        result[0] = output.data;
                    }
                };
            } else {
                throw new SecurityException("Security Incident : Failed to build ProcessMessageBuilder.");
            }
        } catch (Exception e) {
            throw new CryptoException(e);
        }
        return result[0];
    }
}
