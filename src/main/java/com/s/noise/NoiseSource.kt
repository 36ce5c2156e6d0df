package com.s.noise

import java.util.concurrent.ThreadLocalRandom

/** Random values that the checks mix into their dispatch, so that it cannot be told from outside. */
object NoiseSource {
    @JvmStatic
    fun next(): Int = ThreadLocalRandom.current().nextInt()
}
