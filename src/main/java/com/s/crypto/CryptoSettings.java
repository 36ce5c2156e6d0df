package com.s.crypto;

/**
 * The hashing the offline authentication's checksum assessments use: the card hasher under the
 * name the offline authentication step gives it.
 */
public class CryptoSettings extends CardHasher {
}
