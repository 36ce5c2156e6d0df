package com.s.cipher

/**
 * The state of the 16-round Feistel decipher of hidden text: the block being worked on and its two
 * halves. Its round function is one of the hidden members, so it is not decoded here.
 */
class BlockCipherState {
    @JvmField var index = 0
    @JvmField var left = 0
    @JvmField var right = 0

    companion object {
        /** Turns the round keys end to end, switching between enciphering and deciphering order. */
        @JvmStatic
        fun reverseKeys(keys: IntArray) {
            keys.reverse()
        }

        @JvmStatic
        fun roundFunction(half: Int): Int =
            throw UnsupportedOperationException("hidden names are not decoded")
    }
}
