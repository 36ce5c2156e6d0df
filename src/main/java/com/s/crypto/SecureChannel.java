/*
 * Runs keyed operations (encrypt, verify, sign and check) against one key handle through the
 * service reached over the bus. Each method follows the same steps: look up the builder registered
 * for the provider's current state handle, build an operation-specific request, exchange it, and
 * let an anonymous ServiceOutputProcessor copy one field of the typed reply into a one-element
 * holder array. The holder's initial value (empty bytes, false or null) is returned if no output
 * is delivered, and every exception, including the missing-builder case, is rethrown as
 * CryptoException.
 */
package com.s.crypto;

import com.s.builders.CryptoMessageBuilder;
import com.s.errors.CryptoException;
import com.s.logging.Logger;
import com.s.messages.Message;
import com.s.model.Handle;
import com.s.registry.BuilderRegistry;
import com.s.results.Signature;
import com.s.sdk.SdkProvider;
import com.s.handlers.Bus;

public final class SecureChannel implements CryptoOperations {
	Logger logger = Logger.create("ContactlessReaderSdk::core", SecureChannel.class.getSimpleName(), "3.0.4");
    private SdkProvider sdkProvider;
	private Handle key;
    private Bus bus;

    @Override
    public final byte[] encrypt(byte[] data, byte[] params, byte[] ad) throws CryptoException {
        // Empty unless onOutput stores the bytes from the encrypt reply.
        final byte[][] result = {new byte[0]};
        try {
            Handle sdkIdentifier = this.sdkProvider.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                // data, params and ad are passed through unchanged in that order together with the
                // key handle.
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildEncrypt(this.key, data, params, ad);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfEncryptOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfEncryptOutput output) {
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

    @Override
    public final boolean verify(byte[] ad, byte[] data) throws CryptoException {
        // Defaults to false, so a verify with no delivered output reads as not valid rather than
        // throwing.
        final boolean[] result = {false};
        try {
            Handle sdkIdentifier = this.sdkProvider.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                // Argument order here is ad before data, unlike sign where data comes first.
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildVerify(this.key, ad, data);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfVerifyOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfVerifyOutput output) {
                        result[0] = output.valid;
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

    /**
     * Only stores the three collaborators; nothing is checked or contacted until an operation
     * runs.
     */
    public SecureChannel(SdkProvider sdkProvider, Handle key, Bus bus) {
        this.sdkProvider = sdkProvider;
        this.key = key;
        this.bus = bus;
    }

    @Override
    public final Signature sign(byte[] data, byte[] ad) throws CryptoException {
        // Starts as null, so the caller gets null if no sign output is delivered.
        final Signature[] result = new Signature[1];
        try {
            Handle sdkIdentifier = this.sdkProvider.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildSign(this.key, data, ad);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfSignOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfSignOutput output) {
                        // Pairs the returned data with the signature so callers receive both from
                        // one reply.
                        result[0] = new Signature(output.data, output.signature);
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

    @Override
    public final boolean check(byte[] data, byte[] ad, byte[] data2) throws CryptoException {
        // Defaults to false and is set only from the valid flag of the reply.
        final boolean[] result = {false};
        try {
            Handle sdkIdentifier = this.sdkProvider.state.getHandle();
            if (BuilderRegistry.builders.containsKey(sdkIdentifier)) {
                // data, ad and data2 reach buildCheck in the caller's order, and the reply is read
                // as an HfDecryptOutput whose valid flag becomes the result.
                Message processMessageBuilder = ((CryptoMessageBuilder) BuilderRegistry.builders.get(sdkIdentifier)).buildCheck(this.key, data, ad, data2);
                Message processMessageService = this.bus.exchange(processMessageBuilder);
                new ServiceOutputProcessor<HfDecryptOutput>(processMessageService.getResult(), processMessageService) {
                    @Override
                    public final void onOutput(HfDecryptOutput output) {
                        result[0] = output.valid;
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
