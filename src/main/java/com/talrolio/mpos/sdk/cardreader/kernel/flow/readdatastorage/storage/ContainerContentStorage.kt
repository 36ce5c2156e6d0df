/*
 * Collects ContainerContent entries in the order they are added. toByteArray concatenates their
 * content bytes, leaving out the ids. contents() returns a copy of the list, while containers
 * itself stays public and mutable. The companion keeps a call counter and a cached uptime that all
 * instances share.
 */
package com.talrolio.mpos.sdk.cardreader.kernel.flow.readdatastorage.storage

import android.os.SystemClock
import com.shared.buffer.ByteArrayAccumulator
import com.shared.data.ByteArrayConvertible
import com.s.util.LazyFactory

class ContainerContentStorage : ByteArrayConvertible, ContentStorage<ContainerContent> {
    private val lazyInit = LazyFactory.create { ByteArrayAccumulator() }

    val containers: MutableList<ContainerContent> = mutableListOf()

    override fun contents(): List<ContainerContent> = ArrayList(containers)

    override fun add(signature: ContainerContent) {
        // No duplicate check is made; adding an equal entry twice stores it twice.
        containers.add(signature)
    }

    override fun toByteArray(): ByteArray {
        val accumulator = ByteArrayAccumulator()

        // For two containers with contents [1,2] and [3], the result is [1,2,3].
        containers.forEach { container ->
            container.content.let { bytes ->
                accumulator.append(bytes)
            }
        }

        return accumulator.toByteArray()
    }

    companion object {
        private const val refreshInterval = 7278194

        private var callCount: Int = 0
        private var lastUptimeMillis: Int = 0

        // Reads the uptime only once every refreshInterval calls and returns the cached value otherwise.
        fun refreshUptime(): Int {
            // The first call sees callCount 0 and reads the clock; the next refreshInterval minus
            // one calls get the cached value.
            val factor = callCount % refreshInterval
            callCount++
            if (factor != 0) {
                return lastUptimeMillis
            }
            // The millisecond uptime is narrowed to Int with toInt().
            lastUptimeMillis = SystemClock.uptimeMillis().toInt()
            return lastUptimeMillis
        }
    }
}
