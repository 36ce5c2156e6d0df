package com.sdk.reflect

/** The kernel's reflected members under the name that the TTP service uses: the same cache as [MethodCache]. */
object MemberResolver {
    @JvmStatic
    fun lookup(id: Int): Any? = MethodCache.lookup(id)

    @JvmStatic
    fun resolve(length: Int, marker: Char, offset: Int, key: Int, flag: Boolean, encoded: String,
                parameterTypes: Array<out Class<*>?>?): Any =
        MethodCache.resolve(length, marker, offset, key, flag, encoded, parameterTypes ?: arrayOf())
}
