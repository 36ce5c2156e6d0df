package com.s.du

import com.s.flag.DefaultFlagHolder
import com.s.flag.FlagHolder

/**
 * Store proxy forwarding the flag to a secondary [FlagHolder]
 *
 * @property primary primary store
 * @property secondary holder receiving the flag
 */
class StorageProxy(
    private val primary: KeyValueStore = InMemoryStore(),
    private val secondary: FlagHolder = DefaultFlagHolder()
) : FlagHolder, KeyValueStore {

    /**
     * Sets the flag in the secondary [FlagHolder]
     *
     * @param value new flag value
     */
    override fun setFlag(value: Boolean) {
        // The flag is written only to secondary; primary is not touched by this call.
        secondary.setFlag(value)
    }
}
