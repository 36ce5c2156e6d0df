@file:JvmName("Describe")

package com.sdk.util

import com.s.dn.ByteInfo
import java.lang.reflect.Modifier

/**
 * The text of a data object: its class name and each of its fields with its value, as a data
 * class writes itself, arrays shown by their content.
 */
fun describe(value: Any): String {
    val fields = generateSequence<Class<*>>(value.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java }
            .toList().asReversed()
            .flatMap { type -> type.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic } }
    return fields.joinToString(", ", "${value.javaClass.simpleName}(", ")") { field ->
        field.isAccessible = true
        "${field.name}=${show(field.get(value))}"
    }
}

private fun show(value: Any?): String = when (value) {
    is ByteArray -> value.contentToString()
    is IntArray -> value.contentToString()
    is LongArray -> value.contentToString()
    is BooleanArray -> value.contentToString()
    is CharArray -> value.contentToString()
    is Array<*> -> value.contentDeepToString()
    else -> value.toString()
}

/** The bytes of a hexadecimal string, each as its own [ByteInfo], in order. */
fun String.toByteInfoList(): List<ByteInfo> = com.s.util.hexToBytes(this).map { ByteInfo(it) }

/** [describe] for the data classes that print themselves through it. */
object ObjectPrinter {
    @JvmStatic
    fun describe(value: Any): String = com.sdk.util.describe(value)
}

/** [describe] for the card data classes that print themselves through it. */
object DataStrings {
    @JvmStatic
    fun describe(value: Any): String = com.sdk.util.describe(value)
}
