package com.s.ei

/**
 * The int holder of the decoding loops, under the name that the candidate code uses; the tag
 * provider's loops keep their position in [index].
 */
class IntHolder : IntValueHolder() {
    @JvmField
    var index: Int = 0
}
