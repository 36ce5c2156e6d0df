package m0

import android.content.res.Configuration

/** Holds a mode flag and, when given, the configuration that came with it. */
class i_2 {

    /**
     * Fixed when the object is built.
     */
    @JvmField
    val a: Boolean
    @JvmField
    var b: Configuration? = null

    constructor(enabled: Boolean) {
        this.a = enabled
    }

    /**
     * Delegates first, so a is set before b is stored.
     */
    constructor(enabled: Boolean, newConfig: Configuration) : this(enabled) {
        this.b = newConfig
    }

    fun a(): Boolean = a
}
