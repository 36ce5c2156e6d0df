package m0

import android.content.res.Configuration

/** Holds a mode flag and, when given, the configuration that came with it. */
class r_2 {

    @JvmField
    val a: Boolean
    /**
     * Null unless the two-argument constructor was used.
     */
    @JvmField
    var b: Configuration? = null

    constructor(enabled: Boolean) {
        this.a = enabled
    }

    /**
     * The one-argument constructor runs first, then b is stored.
     */
    constructor(enabled: Boolean, newConfig: Configuration) :
            this(enabled) {
        this.b = newConfig
    }

    fun a(): Boolean = a
}
