package ca.dalrerix.agnos.sdk.ola.types

import java.util.Random

enum class OlaCvmEmv(val value: Int) {
    None(0),
    NoCvm(1),
    Signature(2),
    OnlinePin(3),
    OnlinePin_Signature(4),
    OfflinePinPlaintext(5),
    OfflinePinPlaintext_Signature(6),
    OfflinePinCiphered(7),
    OfflinePinCiphered_Signature(8);

    companion object {
        // Initialize a map to hold the enums for quick lookups
        private val byValue = HashMap<Int, OlaCvmEmv>().apply {
            OlaCvmEmv.entries.forEach {
                put(it.value, it)
            }
        }

        /**
         * Null or an unlisted value gives null instead of throwing, so callers must handle a
         * missing entry.
         */
        fun FromInt(integer: Int?): OlaCvmEmv? = byValue[integer]

        // Returns the cached value, drawing a new random one once every 6387151 calls
        var cmPlusOne = 0
        var cmC = 0
        /**
         * The counter starts at 0, so the first call always draws a fresh value in 0 until
         * 1240736643.
         */
        fun randomValue(): Int
            = if (cmPlusOne++ % 6387151 != 0) cmC else Random().nextInt(1240736643).let { cmC = it; cmC }
    }
}
