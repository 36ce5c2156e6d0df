package com.galvevik.util

import java.lang.reflect.Modifier

/**
 * Writes an object as its class name and its fields, e.g. `LengthRule(name=AFL, range=4..252)`;
 * byte arrays are written as hex.
 */
object ObjectFormatter {
    @JvmStatic
    fun format(target: Any): String {
        val fields = target.javaClass.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.isSynthetic }
        return fields.joinToString(", ", "${target.javaClass.simpleName}(", ")") { field ->
            field.isAccessible = true
            val value = field.get(target)
            val text = if (value is ByteArray) value.joinToString("") { "%02X".format(it.toInt() and 0xFF) } else value.toString()
            "${field.name}=$text"
        }
    }
}
