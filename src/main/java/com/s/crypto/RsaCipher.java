package com.s.crypto;

import com.s.errors.CardCryptoException;

/**
 * Recovers signed card data with an RSA public key: the card crypto engine under the name the
 * offline authentication step gives it.
 */
public class RsaCipher extends CardCryptoEngine {
    public byte[] recover(byte[] data, byte[] modulus, byte[] exponent) throws CardCryptoException {
        return decrypt(data, modulus, exponent);
    }
}
