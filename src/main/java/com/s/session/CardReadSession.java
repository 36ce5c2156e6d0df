package com.s.session;

import com.s.card.CardState;
import com.s.crypto.CardHasher;
import com.s.logging.Logger;
import com.s.tags.BinaryTag;

/**
 * Recovers the public keys of a card from its certificates
 */
public final class CardReadSession {

    public Logger logger = Logger.create("ContactlessReaderSdk::core", CardReadSession.class.getSimpleName(), "3.0.4");

    /**
     * Detailed information of the card
     */
    public CardState billingState;

    /**
     * Parsed TLV for the card
     */
    public com.s.tlv.TlvStore fileStore;

    /**
     * Parsed TLV for the card
     */
    private com.s.tlv.TlvStore requestBuilder;

    /**
     * Crypto engine
     */
    public com.s.crypto.CardCryptoEngine cryptoEngine;

    private CardHasher keyStore;

    public CardReadSession(CardState billingState, com.s.handlers.CardContext context, CardHasher keyStore, com.s.crypto.CardCryptoEngine cryptoEngine){
        this.billingState = billingState;
        this.requestBuilder = ((com.s.tlv.TlvRepository)context.getState()).getRequestBuilder();
        this.fileStore = ((com.s.tlv.TlvRepository)context.getState()).getFileStore();
        this.keyStore = keyStore;
        this.cryptoEngine = cryptoEngine;
    }

    /**
     * Needs billingState.issuerKey set, so loadBilling must come first. Does nothing if tag 9F46
     * or 9F47 is absent.
     */
    public final void loadCertificate() throws com.s.errors.CardCryptoException {

        byte[] encryptedCertificate = fetchBytes(0x9F46);
        byte[] certificateRemainder = fetchBytes(0x9F47);
        // A missing 9F48 becomes an empty array rather than null.
        byte[] exponent = fetchBytes(0x9F48) != null
                ? fetchBytes(0x9F48)
                : new byte[0];

        if(encryptedCertificate!= null && certificateRemainder != null){

            // assert data is of the correct length
            if(!(encryptedCertificate.length == this.billingState.issuerKey.getDataLength())){
                int expectedLength = this.billingState.issuerKey.getCertificateData().length;
                return;
            }

            byte[] recoveredCertificate = this.cryptoEngine.decrypt(encryptedCertificate, this.billingState.issuerKey.getCertificateData(), this.billingState.issuerKey.getRecoveredKey());
            // The cast assumes tag 0x5A is stored as a BinaryTag.
            byte[] issuerKeyModulus = ((BinaryTag)this.fileStore.get(Integer.valueOf(0x5A))).getValue();
            byte[] issuerExp_data = this.requestBuilder.get(Integer.valueOf(0xFF000015)).getPayload().toByteArray();

            com.s.date.HexString.of(issuerExp_data).asString();

            billingState.iccKey = com.s.certificate.KeyCertificateFactory.createIccKey(recoveredCertificate, certificateRemainder, exponent, issuerKeyModulus,
                    billingState.issuerKey.getDataLength(),  issuerExp_data, keyStore
            );
        }
    }


    /**
     * Needs billingState.caKey set. Does nothing if tag 90 or 9F32 is absent, and a missing 92
     * becomes an empty array.
     */
    public final void loadBilling() throws com.s.errors.CardCryptoException{

        byte[] encryptedPublicKey = fetchBytes(0x90);
        byte[] nonRecoveredExponent = fetchBytes(0x9F32);
        byte[] exponent_data = fetchBytes(0x92) != null
                ? fetchBytes(0x92)
                : new byte[0];



        if ( encryptedPublicKey != null && nonRecoveredExponent != null ) {

            // assert data is of the correct length
            if(!(encryptedPublicKey.length == this.billingState.caKey.getModulus().length)){
                int expectedLength = this.billingState.caKey.getModulus().length;
                return;
            }

            byte[] issuerKeyModulus_recovery = this.cryptoEngine.decrypt(encryptedPublicKey, this.billingState.caKey.getModulus(), this.billingState.caKey.getExponent());
            byte[] issuerKeyModulus = ((BinaryTag)this.fileStore.get(Integer.valueOf(0x5A))).getValue();

            // Now fill in the STATE with the issuer key
            this.billingState.issuerKey = com.s.certificate.KeyCertificateFactory.createIssuerKey(issuerKeyModulus_recovery,nonRecoveredExponent,
                    exponent_data, issuerKeyModulus, this.billingState.caKey.getModulus().length, keyStore
                );

        }
    }

    /**
     * Returns null when the tag is absent.
     */
    public final byte[] fetchBytes(int tag){
        if ( this.fileStore.get(Integer.valueOf(tag)) != null ) {
            return this.fileStore.get(Integer.valueOf(tag)).getPayload().toByteArray();
        }
        return null;
    }
}
