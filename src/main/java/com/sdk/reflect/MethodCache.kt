package com.sdk.reflect

import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * The members that the kernel reaches by reflection, cached by their number. Their class and method
 * names are hidden in the code and are not decoded here, so a member that is not in the cache
 * cannot be loaded: [load] and [resolve] fail.
 */
object MethodCache {
    private val methods = ConcurrentHashMap<Int, Method>()

    @JvmStatic
    fun get(id: Int): Any? = methods[id]

    @JvmStatic
    fun lookup(id: Int): Any? = methods[id]

    @JvmStatic
    fun find(id: Int): Any? = methods[id]

    @JvmStatic
    fun load(length: Int, marker: Char, offset: Int, key: Int, flag: Boolean, encoded: String,
             parameterTypes: Array<out Class<*>?>): Any =
        throw UnsupportedOperationException("member $key is hidden by name and is not decoded")

    @JvmStatic
    fun resolve(length: Int, marker: Char, offset: Int, key: Int, flag: Boolean, encoded: String,
                parameterTypes: Array<out Class<*>?>): Any =
        load(length, marker, offset, key, flag, encoded, parameterTypes)
}
