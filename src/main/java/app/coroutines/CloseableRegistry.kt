/*
 * Keeps keyed AutoCloseable resources until closeAll closes them. A resource added after closing
 * is closed at once, and reusing a key closes the resource it replaces. A checked close failure is
 * rethrown as RuntimeException.
 */
package app.coroutines

class CloseableRegistry {
    @Volatile
    private var closed = false
    private val closeables = mutableMapOf<String, AutoCloseable>()
    private val closeableSet: MutableSet<AutoCloseable> = mutableSetOf()
    private val lock = Lock()

    fun addCloseable(key: String, closeable: AutoCloseable) {
        if (closed) {
            closeResource(closeable)
            return
        }
        val old: AutoCloseable?
        synchronized(lock) {
            old = closeables.put(key, closeable)
        }
        // The replaced resource is closed outside the lock; it is null when the key was new, so
        // nothing is closed.
        closeResource(old)
    }

    fun closeAll() {
        if (closed) {
            return
        }
        closed = true
        synchronized(lock) {
            for (closeable in closeables.values) {
                closeResource(closeable)
            }
            for (closeable in closeableSet) {
                closeResource(closeable)
            }
            closeableSet.clear()
        }
    }

    private fun closeResource(closeable: AutoCloseable?) {
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: Exception) {
            // Because the exception propagates, closeAll stops at the first resource whose close
            // throws.
            throw RuntimeException(e)
        }
    }

    fun getCloseable(key: String): AutoCloseable? {
        synchronized(lock) {
            return closeables[key]
        }
    }
}
