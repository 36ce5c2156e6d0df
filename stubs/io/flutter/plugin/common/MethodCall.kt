// Stand-in for the Flutter embedding's MethodCall: a method name and its arguments.
package io.flutter.plugin.common

class MethodCall(@JvmField val method: String, @JvmField val arguments: Any?) {
    /** An argument by name, from a map of arguments; null when there are none. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = when (arguments) {
        null -> null
        is Map<*, *> -> arguments[key] as T?
        else -> throw ClassCastException("arguments are not a map")
    }
}
