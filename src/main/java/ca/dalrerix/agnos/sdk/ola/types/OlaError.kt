package ca.dalrerix.agnos.sdk.ola.types

// Various error codes reported during various Ola operations.
enum class OlaError(val value: Int) {
    /**
     * Codes must stay unique, because a duplicate value would overwrite the earlier entry in
     * byCode.
     */
    OLA_OK(0),
    OLA_CARD_MUTE(1),
    OLA_CARD_BLOCKED(2),
    OLA_MAX_REACHED(3),
    OLA_NO_CANDIDATE(4),
    OLA_CONTACT_NEW_SELECTION(5),
    OLA_CONTACT_SELECTION_ERROR(6),
    OLA_CONDITIONS_NOT_SATISFIED(7),
    OLA_ACCEPTED(8),
    OLA_NOT_ACCEPTED(9),
    OLA_OFFLINE_ACCEPTED(10),
    OLA_OFFLINE_DECLINED(11),
    OLA_GO_ONLINE(12),
    OLA_DECLINED(13),
    OLA_MISSING_DATA(14),
    OLA_PINPAD_ERROR(15),
    OLA_PARAM_ERROR(16),
    OLA_NOT_IMPLEMENTED(17),
    OLA_ERROR(18),
    OLA_CARD_ERROR(19),
    OLA_CANCEL(20),
    OLA_PUBLIC_KEY_OK(21),
    OLA_PUBLIC_KEY_MISSING(22),
    OLA_PUBLIC_KEY_MAX_REACHE(23),
    OLA_PUBLIC_KEY_END(24),
    OLA_PUBLIC_KEY_ERROR(25),
    OLA_CARD_REMOVED(26);


    companion object {
        // Initialize a map to hold the enums for quick lookups
        private val byCode = HashMap<Int, OlaError>()

        init {
            entries.forEach { error ->
                byCode[error.value] = error
            }
        }

        // Returns the cached value, re-reading the JVM's max memory once every 7837002 calls
        val currentMaxMemory: Int
            get() = if (mmCnt++ % 7837002 != 0) mmRange else Runtime.getRuntime().maxMemory().coerceAtMost(Int.MAX_VALUE.toLong()).toInt().let { mmRange = it; mmRange }
        /**
         * mmCnt starts at 0, so the first read of currentMaxMemory always queries the runtime.
         * Later reads return mmRange until the count reaches the next multiple.
         */
        var mmRange = 0
        var mmCnt = 0

        /**
         * Unknown codes fall back to OLA_ERROR, so this never returns null.
         */
        fun FromInt(i: Int) = byCode[i] ?: OLA_ERROR
    }
}
