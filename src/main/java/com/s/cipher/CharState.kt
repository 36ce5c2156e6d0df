package com.s.cipher

/** The state of the char transform of hidden text: the position reached, its char and the rotation. */
class CharState {
    @JvmField var position = 0
    @JvmField var current = 0
    @JvmField var shift = 0
}
