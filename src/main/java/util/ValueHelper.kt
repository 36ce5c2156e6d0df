package util

/** Deep equality and hashing of message values: arrays, lists and maps compare by content. */
object ValueHelper {
    fun equal(a: Any?, b: Any?): Boolean = when {
        a is ByteArray && b is ByteArray -> a.contentEquals(b)
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { equal(a[it], b[it]) }
        a is Map<*, *> && b is Map<*, *> -> a.size == b.size && a.all { (key, value) -> b.containsKey(key) && equal(value, b[key]) }
        else -> a == b
    }

    fun hash(value: Any?): Int = when (value) {
        null -> 0
        is ByteArray -> value.contentHashCode()
        is List<*> -> value.fold(1) { result, element -> 31 * result + hash(element) }
        is Map<*, *> -> value.entries.sumOf { (key, element) -> hash(key) xor hash(element) }
        else -> value.hashCode()
    }
}
