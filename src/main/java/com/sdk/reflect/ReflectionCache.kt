package com.sdk.reflect

/** The kernel's reflected members under the name that the TLV parser uses: the same cache as [MethodCache]. */
object ReflectionCache {
    @JvmStatic
    fun find(id: Int): Any? = MethodCache.find(id)

    @JvmStatic
    fun resolve(length: Int, marker: Char, offset: Int, key: Int, flag: Boolean, encoded: String,
                parameterTypes: Array<out Class<*>?>): Any =
        MethodCache.resolve(length, marker, offset, key, flag, encoded, parameterTypes)
}
