package util

/** Takes one value at a time. */
fun interface ValueConsumer {
    fun accept(value: Any?)
}
