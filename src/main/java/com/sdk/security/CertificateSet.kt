/*
 * Wraps a set of X509 certificates, with equality and hash code delegated to the set, so instances
 * holding equal sets are equal. toString builds a prefix with the companion's decode routine, then
 * interns it and appends the set and ")". decode copies a slice of a character table, can pass
 * each character through static methods that are loaded reflectively by id through MethodCache,
 * and then rotates, reverses and shifts the result.
 */
package com.sdk.security

import android.graphics.Color
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.sdk.reflect.MethodCache
import com.s.ei.IntHolder
import java.lang.reflect.Method
import java.security.cert.X509Certificate

class CertificateSet(val certificates: Set<X509Certificate>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CertificateSet) return false

        if (certificates != other.certificates) return false

        return true
    }

    override fun hashCode(): Int {
        return certificates.hashCode()
    }

    override fun toString(): String {
        // decode returns its string through this one-element array.
        val result = arrayOfNulls<Any>(1)
        decode("", true, intArrayOf(), result)
        return (result[0] as String).intern() + certificates + ")"
    }

    companion object {
        // Character table that encoded strings are cut from
        private val encodedChars: CharArray? = charArrayOf()

        // Calls a reflectively loaded static method; a failed call rethrows its cause
        private fun invokeStatic(id: Int, load: () -> Any?, vararg args: Any?): Any? =
            try {
                // The cached method is used when there is one; otherwise load supplies it.
                // Reflection wraps a thrown exception, so the catch rethrows its cause to callers.
                val method = MethodCache.find(id) ?: load()
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

        // Decodes an encoded string and stores it in out[0]
        private fun decode(encoded: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // ISO_8859_1 gives one byte per char; the byte at each position chooses the mapping
            // method used for it, 1 selecting the first and any other value the second.
            val flags = encoded?.toByteArray(Charsets.ISO_8859_1)
            val holder = IntHolder()
            // The params hold, in order, the offset into the table, the length, the shift and the
            // rotation.
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.javaPrimitiveType
            var table = encodedChars
            // When a table is present, every table character is first mapped through a
            // one-argument static method, before the slice is taken.
            if (table != null) {
                val mapped = CharArray(table.size)
                for (i in table.indices) {
                    mapped[i] = invokeStatic(-1273655392, {
                        MethodCache.load(
                            KeyEvent.normalizeMetaState(0) + 18,
                            (View.resolveSizeAndState(0, 0, 0) + 52733).toChar(),
                            77992 - Gravity.getAbsoluteGravity(0, 0),
                            527820133,
                            false,
                            "",
                            arrayOf<Class<*>?>(intType),
                        )
                    }, table[i].code) as Char
                }
                table = mapped
            }
            var chars = CharArray(length)
            System.arraycopy(table, offset, chars, 0, length)
            // With a null encoded string the per-character mapping is skipped, and the sliced
            // characters pass on unchanged.
            if (flags != null) {
                val decoded = CharArray(length)
                holder.value = 0
                // Each mapped character also receives the previous decoded character, so the
                // positions must be processed in order; the first position gets zero.
                var previous = '\u0000'
                // The reflective step call at the end of each pass advances holder.value
                while (holder.value < length) {
                    val index = holder.value
                    decoded[index] = if (flags[index].toInt() == 1) {
                        invokeStatic(-1583472556, {
                            val scale = TypedValue.complexToFloat(0)
                            val position = ExpandableListView.getPackedPositionForGroup(0)
                            MethodCache.load(
                                (if (scale > 0f) 1 else if (scale == 0f) 0 else -1) + 58,
                                (Color.green(0) + 37274).toChar(),
                                44055 - (if (position < 0L) -1 else if (position == 0L) 0 else 1),
                                184437393,
                                false,
                                "",
                                arrayOf<Class<*>?>(intType, intType),
                            )
                        }, chars[index].code, previous.code) as Char
                    } else {
                        invokeStatic(715895948, {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            MethodCache.load(
                                17 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                                ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                                12776 - Color.alpha(0),
                                -2117345719,
                                false,
                                "",
                                arrayOf<Class<*>?>(intType, intType),
                            )
                        }, chars[index].code, previous.code) as Char
                    }
                    // Read before the step call, while holder.value still points at the position
                    // just decoded.
                    previous = decoded[holder.value]
                    invokeStatic(1932944087, {
                        MethodCache.load(
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 21,
                            Color.blue(0).toChar(),
                            76577 - TextUtils.indexOf("", ""),
                            -665450478,
                            false,
                            "",
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java),
                        )
                    }, holder, holder)
                }
                chars = decoded
            }
            // Rotates left by rotation: with length 5 and rotation 2, "abcde" becomes "cdeab",
            // since "ab" is moved to index 3 and "cde" to index 0.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                val reversed = CharArray(length)
                holder.value = 0
                while (holder.value < length) {
                    reversed[holder.value] = chars[length - holder.value - 1]
                    holder.value++
                }
                chars = reversed
            }
            // Subtracts shift from each char code; a shift of 3 turns 'd' into 'a'.
            if (shift > 0) {
                holder.value = 0
                while (holder.value < length) {
                    chars[holder.value] = chars[holder.value] - shift
                    holder.value++
                }
            }
            out[0] = String(chars)
        }
    }

}
