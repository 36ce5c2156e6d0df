/*
 * Pairs a kernel ID with an AID and supplies default values for both. The default kernel ID is
 * computed when the class loads: decode passes each stored character through a method fetched from
 * MethodCache. It then takes a slice and may transform each character together with the previous
 * output. After that it rotates, reverses and shifts the slice before writing a String to out[0].
 * Every reflective call rethrows the underlying cause of a failure rather than the wrapper.
 */
package emv.candidates

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import com.runtime.reflect.MethodCache
import com.s.ei.IntHolder
import java.lang.reflect.Method

/**
 * Both fields are nullable, and data class equality compares them pairwise.
 */
data class Combination(val kernelID: String?, val aid: String?) {

    /**
     * Initialisers run in declaration order. encodedChars must come before DEFAULT_KERNEL_ID
     * because decode reads it, and DEFAULT_COMBINATION must come after both defaults.
     */
    companion object {
        // Encoded source characters read by decode()
        private val encodedChars: CharArray = charArrayOf('\ucabf', '\uca94')

        /**
         * Two zero bytes as input, no reverse, offset 0, length 2, shift 0, rotation 2. The out
         * array receives the result, which is cast to String and interned.
         */
        @JvmField
        val DEFAULT_KERNEL_ID: String = arrayOfNulls<Any>(1).let { out ->
            decode("\u0000\u0000", false, intArrayOf(0, 2, 0, 2), out)
            (out[0] as String).intern()
        }

        const val DEFAULT_AID = "A0000001523010"

        /**
         * Built once from the two defaults and shared by every reader of the field.
         */
        @JvmField
        val DEFAULT_COMBINATION: Combination =
            Combination(DEFAULT_KERNEL_ID, DEFAULT_AID)

        /**
         * Decodes characters of [encodedChars] through reflectively loaded transforms
         * and writes the resulting string to out[0].
         * params holds offset, length, shift and rotation.
         */
        private fun decode(input: String?, reverse: Boolean, params: IntArray, out: Array<Any?>) {
            // ISO-8859-1 yields one byte per character, so inputBytes[index] lines up with
            // result[index]. A null input skips the per-character pass.
            val inputBytes = input?.toByteArray(Charsets.ISO_8859_1)
            // The holder carries the loop position. The reflective "h" call advances it in the
            // first loop, while the reverse and shift loops increment it directly.
            val holder = IntHolder()
            val offset = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            val intType = Int::class.javaPrimitiveType

            // Each stored character is mapped through a method cached under a fixed key. When that
            // method is absent, it is loaded with arguments computed from platform calls and then
            // invoked with the character code.
            val source = CharArray(encodedChars.size)
            for (index in encodedChars.indices) {
                val encoded = encodedChars[index]
                source[index] = try {
                    var method: Any? = MethodCache.lookup(-1273655392)
                    if (method == null) {
                        val first = 17 - TextUtils.lastIndexOf("", '0', 0, 0)
                        val second = (52733 - Color.red(0)).toChar()
                        val complexToFloat = TypedValue.complexToFloat(0)
                        method = MethodCache.load(
                            first, second,
                            77992 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            527820133, false, "a", arrayOf<Class<*>?>(intType)
                        )
                    }
                    (method as Method).invoke(null, encoded.code) as Char
                } catch (e: Throwable) {
                    // Throws the cause of a failed invocation when there is one, otherwise the
                    // caught error itself.
                    throw e.cause ?: e
                }
            }

            // Copies length characters starting at offset. offset plus length must not exceed the
            // two stored characters, or arraycopy throws. The parameters 0 and 2 copy both
            // characters.
            var result = CharArray(length)
            System.arraycopy(source, offset, result, 0, length)

            if (inputBytes != null) {
                val decoded = CharArray(length)
                holder.value = 0
                var previous = '\u0000'
                while (holder.value < length) {
                    val index = holder.value
                    val current = result[index]
                    // A byte of 1 selects method "b", and any other byte selects "e". Both receive
                    // the current character and the previous output character. With the two zero
                    // bytes used above, every position goes through "e".
                    if (inputBytes[index].toInt() == 1) {
                        decoded[index] = try {
                            var method: Any? = MethodCache.lookup(-1583472556)
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                method = MethodCache.load(
                                    59 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    (-16739942 - Color.rgb(0, 0, 0)).toChar(), 44055 - View.resolveSize(0, 0),
                                    184437393, false, "b", arrayOf<Class<*>?>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        decoded[index] = try {
                            var method: Any? = MethodCache.lookup(715895948)
                            if (method == null) {
                                val first = 17 - View.resolveSize(0, 0)
                                val uptime = SystemClock.uptimeMillis()
                                method = MethodCache.load(
                                    first,
                                    (1 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)).toChar(),
                                    12775 - TextUtils.indexOf("", '0', 0, 0), -2117345719, false, "e",
                                    arrayOf<Class<*>?>(intType, intType)
                                )
                            }
                            (method as Method).invoke(null, current.code, previous.code) as Char
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    // Chaining uses the output character, so each position depends on all the
                    // transformed characters before it.
                    previous = decoded[holder.value]
                    // Advances the position kept in the holder
                    try {
                        // The loop ends only when this call has moved holder.value up to length.
                        var method: Any? = MethodCache.lookup(1932944087)
                        if (method == null) {
                            method = MethodCache.load(
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 21,
                                (TextUtils.indexOf("", '0', 0, 0) + 1).toChar(),
                                76577 - (ViewConfiguration.getLongPressTimeout() shr 16), -665450478, false, "h",
                                arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, holder, holder)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = decoded
            }

            // Rotates left by rotation places. With length 5 and rotation 2, abcde becomes cdeab.
            // With length 2 and rotation 2, split is 0 and the order is unchanged. A rotation
            // larger than length makes split negative and arraycopy throws.
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                val split = length - rotation
                System.arraycopy(copy, 0, result, split, rotation)
                System.arraycopy(copy, rotation, result, 0, split)
            }

            if (reverse) {
                val reversed = CharArray(length)
                holder.value = 0
                while (holder.value < length) {
                    reversed[holder.value] = result[length - holder.value - 1]
                    holder.value++
                }
                result = reversed
            }

            // Subtracts the shift (params[2]) from every character code. A shift of 0 skips this
            // step.
            if (shift > 0) {
                holder.value = 0
                while (holder.value < length) {
                    result[holder.value] = result[holder.value] - params[2]
                    holder.value++
                }
            }

            // The only output is out[0]; callers read and cast it.
            out[0] = String(result)
        }
    }
}
