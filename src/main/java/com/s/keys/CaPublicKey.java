package com.s.keys;

/** The certification authority public key the terminal holds for the card's key index. */
public final class CaPublicKey {
}
