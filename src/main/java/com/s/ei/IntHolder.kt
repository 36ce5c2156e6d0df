package com.s.ei

/** The int holder of the decoding loops, under the name that the candidate code uses. */
class IntHolder : IntValueHolder()
