/*
 * Gives Kotlin and Java callers a class's qualified name, which is null for local or anonymous
 * classes.
 */
package app.coroutines

import kotlin.reflect.KClass

object ClassNames {
    @JvmStatic
    fun KClass<*>.qualifiedNameOf(): String? {
        return qualifiedName
    }
}
