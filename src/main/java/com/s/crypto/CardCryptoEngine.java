package com.s.crypto;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

import com.s.errors.CardCryptoException;

/**
 * Recovers signed card data (certificates, signed dynamic data) with the RSA public key given as
 * modulus and exponent: the raw RSA operation, without padding, as the card signed it.
 */
public class CardCryptoEngine {

    /**
     * The data recovered from {@code data} with the key ({@code modulus}, {@code exponent}); as
     * long as the modulus. Data not shorter than the modulus, or a bad key, throw.
     */
    public byte[] decrypt(byte[] data, byte[] modulus, byte[] exponent) throws CardCryptoException {
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new RSAPublicKeySpec(new BigInteger(1, modulus), new BigInteger(1, exponent)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException | IllegalArgumentException exception) {
            throw new CardCryptoException(exception);
        }
    }
}
