package com.sdk.certificate;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The card's data for offline data authentication, as read for one transaction: the issuer and ICC
 * public key certificates and exponents, the signed dynamic application data, the index of the
 * certification authority key the card names ({@link #keyId}) and that key as the terminal holds it
 * for the application's RID. A data object the card did not give is an empty {@link Tlv} (null
 * content) carrying its tag.
 */
public final class OfflineDataAuthentication {
    @NotNull
    public final Tlv issuerPkCertificate;
    @NotNull
    public final Tlv issuerPKExponent;
    @NotNull
    public final Tlv iccPkCertificate;
    @NotNull
    public final Tlv iccPkExponent;
    @NotNull
    public final Tlv signedData;
    @Nullable
    public final byte[] keyId;
    @NotNull
    public final String rid;
    @Nullable
    public final TerminalCAPublicKey caPublicKey;
    /** The issuer public key modulus, once recovered from its certificate. */
    @Nullable
    public byte[] issuerModulus;

    public OfflineDataAuthentication(@NotNull ProcessingData processingData, @NotNull String rid,
                                     @Nullable TerminalCAPublicKey caPublicKey) {
        this.issuerPkCertificate = cardTlv(processingData, As.ISSUER_PUBLIC_KEY_CERTIFICATE);
        this.issuerPKExponent = cardTlv(processingData, As.ISSUER_PUBLIC_KEY_EXPONENT);
        this.iccPkCertificate = cardTlv(processingData, As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE);
        this.iccPkExponent = cardTlv(processingData, As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT);
        this.signedData = cardTlv(processingData, As.SIGNED_DYNAMIC_APPLICATION_DATA);
        this.keyId = cardTlv(processingData, As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD).getContent();
        this.rid = rid;
        this.caPublicKey = caPublicKey;
    }

    @NotNull
    private static Tlv cardTlv(ProcessingData processingData, As tag) {
        Tlv tlv = processingData.findTlv(tag.Build());
        return tlv != null ? tlv : new Tlv(tag.Build());
    }
}
