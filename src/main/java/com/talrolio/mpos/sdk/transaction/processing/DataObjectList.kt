package com.talrolio.mpos.sdk.transaction.processing

/**
 * The terminal's data objects that the card asks for (a data object list): for each, the tag and
 * the length the card wants, whether it is left out, and the value the terminal gives for it.
 */
class DataObjectList {

    /** What the card asks for: a tag and the length of its value; a skipped entry gets no value. */
    class Config(val tag: String, val length: Int, val skipped: Boolean = false)

    class Entry(val config: Config) {
        /** The value given for the entry, at the length asked for; null until one is given. */
        var value: ByteArray? = null
    }

    /** The entries in the order the card lists them. */
    val entries: MutableList<Entry> = mutableListOf()

    fun forEachEntry(action: (Entry) -> Unit) = entries.forEach(action)

    /**
     * The data the terminal sends for the list: each entry's value in list order, at the length the
     * card asks for (zeros where no value is given yet); skipped entries are left out.
     */
    fun toByteArray(): ByteArray = entries.filter { !it.config.skipped }.fold(ByteArray(0)) { data, entry ->
        data + (entry.value?.copyOf(entry.config.length) ?: ByteArray(entry.config.length))
    }
}
