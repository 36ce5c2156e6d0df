package com.gardatia.cdaverify;

import com.s.data.TlvHolder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.payment.oda.StaticDataToAuthenticate;
import com.s.util.ByteCodec;
import com.sdk.sdacontext.SdaContext;
import com.shared.builder.ByteArrayBuilder;
import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Last step of the CDA flow: verifies the card's signed dynamic application data. The issuer
 * public key is recovered from its certificate with the terminal's CA public key, the ICC public
 * key from its certificate with the issuer key, and the signed data with the ICC key (RSA
 * recovery); each recovered block must have its header, format and trailer, and its SHA-1 hash
 * must match. A failed verification sets "CDA failed" (the third bit of the first byte of the
 * terminal verification results); the flow goes on either way.
 */
public final class CdaVerifyStep implements FlowHandler<TlvHolder> {
    private static final int HASH_LENGTH = 20;
    private static final byte ISSUER_CERTIFICATE_FORMAT = 0x02;
    private static final byte ICC_CERTIFICATE_FORMAT = 0x04;
    private static final byte SIGNED_DATA_FORMAT = 0x05;

    @Override
    public final void execute(@NotNull TransactionContext<TlvHolder> transactionContext) {
        if (!verify(transactionContext)) {
            transactionContext.getData().config.setThirdFlag();
        }
        transactionContext.proceed();
    }

    private static boolean verify(TransactionContext<TlvHolder> transactionContext) {
        TlvHolder data = transactionContext.getData();
        Tlv dfName = transactionContext.getProcessingData().B();
        byte[] keyIndex = content(data, As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD);
        if (dfName == null || dfName.getContent() == null || dfName.getContent().length < 5 || keyIndex == null) {
            return false;
        }
        String rid = ByteCodec.toHexString(Arrays.copyOf(dfName.getContent(), 5));
        TerminalCAPublicKey caPublicKey = transactionContext.findCaPublicKey(rid, ByteCodec.toHexString(keyIndex));
        if (caPublicKey == null) {
            return false;
        }
        byte[] issuerExponent = content(data, As.ISSUER_PUBLIC_KEY_EXPONENT);
        byte[] issuerModulus = recoverKey(content(data, As.ISSUER_PUBLIC_KEY_CERTIFICATE),
                caPublicKey.getModulus(), caPublicKey.getExponent(),
                ISSUER_CERTIFICATE_FORMAT, 13, content(data, As.ISSUER_PUBLIC_KEY_REMAINDER), issuerExponent, new byte[0]);
        if (issuerModulus == null) {
            return false;
        }
        byte[] iccExponent = content(data, As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT);
        // The ICC certificate's hash also covers the card's static data to authenticate.
        StaticDataToAuthenticate staticData = new StaticDataToAuthenticate(transactionContext.getProcessingData());
        byte[] aip = staticData.applicationInterchangeProfile();
        byte[] iccModulus = recoverKey(content(data, As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE),
                issuerModulus, issuerExponent, ICC_CERTIFICATE_FORMAT, 19,
                content(data, As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER), iccExponent,
                new ByteArrayBuilder().appendBytes(staticData.recordData()).appendBytes(aip).build());
        if (iccModulus == null) {
            return false;
        }
        byte[] signedData = recover(content(data, As.SIGNED_DYNAMIC_APPLICATION_DATA), iccModulus, iccExponent,
                SIGNED_DATA_FORMAT);
        // The signed hash covers the card's dynamic data and the terminal's unpredictable number.
        return signedData != null && hashMatches(signedData, transactionContext.getProcessingData().d());
    }

    /**
     * Recovers a public key certificate: the key's length and its exponent's length are at
     * {@code lengthAt}, its leftmost digits follow them, the remainder the card gave completes it;
     * the hash covers the remainder, the key's exponent and {@code signedToo}.
     */
    @Nullable
    private static byte[] recoverKey(@Nullable byte[] certificate, @Nullable byte[] modulus, @Nullable byte[] exponent,
                                     byte format, int lengthAt, @Nullable byte[] remainder, @Nullable byte[] keyExponent,
                                     byte[] signedToo) {
        byte[] recovered = recover(certificate, modulus, exponent, format);
        if (recovered == null || keyExponent == null
                || !hashMatches(recovered, new ByteArrayBuilder().appendBytes(remainder).appendBytes(keyExponent)
                        .appendBytes(signedToo).build())) {
            return null;
        }
        int keyLength = recovered[lengthAt] & 0xFF;
        byte[] leftmost = Arrays.copyOfRange(recovered, lengthAt + 2, recovered.length - HASH_LENGTH - 1);
        ByteArrayOutputStream key = new ByteArrayOutputStream();
        key.write(leftmost, 0, Math.min(keyLength, leftmost.length));
        if (keyLength > leftmost.length) {
            if (remainder == null || remainder.length < keyLength - leftmost.length) {
                return null;
            }
            key.write(remainder, 0, keyLength - leftmost.length);
        }
        return key.toByteArray();
    }

    /** RSA recovery of a signed block: its header, format and trailer must be right. */
    @Nullable
    private static byte[] recover(@Nullable byte[] signed, @Nullable byte[] modulus, @Nullable byte[] exponent, byte format) {
        if (signed == null || modulus == null || exponent == null || modulus.length < HASH_LENGTH + 3
                || new BigInteger(1, signed).compareTo(new BigInteger(1, modulus)) >= 0) {
            return null;
        }
        byte[] recovered = SdaContext.recover(signed, modulus, exponent);
        if (recovered == null || recovered[0] != SdaContext.HEADER || recovered[1] != format
                || recovered[recovered.length - 1] != SdaContext.TRAILER) {
            return null;
        }
        return recovered;
    }

    /** The SHA-1 hash before the trailer must be that of the block from its format on, then {@code more}. */
    private static boolean hashMatches(byte[] recovered, byte[] more) {
        int hashAt = recovered.length - HASH_LENGTH - 1;
        return MessageDigest.isEqual(SdaContext.sha1(Arrays.copyOfRange(recovered, 1, hashAt), more),
                Arrays.copyOfRange(recovered, hashAt, hashAt + HASH_LENGTH));
    }

    @Nullable
    private static byte[] content(TlvHolder data, As tag) {
        return data.getTlv(tag.Build()).getContent();
    }

}
