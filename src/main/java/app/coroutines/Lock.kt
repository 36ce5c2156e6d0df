package app.coroutines

/** The monitor that CloseableRegistry synchronizes on. */
internal class Lock
