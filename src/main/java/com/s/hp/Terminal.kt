package com.s.hp

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.c.Billing
import com.s.ei.IntHolder
import com.squareup.wire.Message
import java.lang.reflect.Method
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class Terminal<T : Message<T, *>>(
    private val context: Context,
    private val coroutineContext: CoroutineContext,
    private val dashboard: Dashboard
) {

    suspend fun sendMessage(message: T): Boolean {
        return runCatching {
            withContext(coroutineContext) {
                val bytes: ByteArray? = try {
                    val params = intArrayOf(0, 6, 0, 0)
                    val out = arrayOfNulls<Any>(1)
                    decodeStringPath(params, "\u0001\u0001\u0001\u0000\u0001\u0001", false, out)
                    // The method name is produced at runtime by decodeStringPath and invoked with
                    // no arguments on the message. The result is used as its encoded bytes and may
                    // be null.
                    Message::class.java.getMethod(out[0] as String).invoke(message) as ByteArray?
                } catch (e: Throwable) {
                    // Reflection wraps the callee's exception, so its cause is rethrown to surface
                    // the real failure.
                    throw e.cause ?: e
                }
                Build.write(dashboard, bytes)
            }
            // This runs only after the write inside withContext has returned, so observers are
            // never notified of a failed write.
            context.contentResolver.notifyChange(dashboard.getTarget().getUri(), null)
            // Any exception, from reflection, the write or the notification, makes this return
            // false instead of propagating.
            true
        }.getOrDefault(false)
    }

    private val encodedChars = charArrayOf(
        '\uca95',
        '\ucace',
        '\ucacf',
        '\ucace',
        '\ucace',
        '\ucac3'
    )

    // Decodes the slice of encodedChars described by params and stores the result in out[0].
    private fun decodeStringPath(
        params: IntArray,
        mask: String?,
        reverse: Boolean,
        out: Array<Any?>
    ) {
        // ISO_8859_1 gives exactly one byte per mask character. The mask must cover at least
        // length positions.
        val maskBytes: ByteArray? = mask?.toByteArray(Charsets.ISO_8859_1)
        val holder = IntHolder()
        val start = params[0]
        val length = params[1]
        val shift = params[2]
        val rotation = params[3]
        var source = encodedChars
        val intType = Int::class.javaPrimitiveType!!

        // Every character is mapped first, and the slice is taken afterwards, so start and length
        // index the mapped array.
        val mapped = CharArray(source.size)
        for (i in source.indices) {
            val ch = source[i]
            val decoded = try {
                var method: Any? = Billing.getCached(-1273655392)
                if (method == null) {
                    method = Billing.resolve(
                        TextUtils.getTrimmedLength("") + 18,
                        (52733 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        77992 - (android.os.Process.myPid() shr 22),
                        527820133,
                        false,
                        "a",
                        arrayOf<Class<*>>(intType)
                    )
                }
                (method as Method).invoke(null, ch.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            mapped[i] = decoded
        }
        source = mapped

        var chars = CharArray(length)
        // start + length must not exceed encodedChars.size, or arraycopy throws.
        System.arraycopy(source, start, chars, 0, length)

        if (maskBytes != null) {
            val masked = CharArray(length)
            holder.value = 0
            // Each masked character is computed from the previous output character, so positions
            // must be processed strictly in order.
            var previous = '\u0000'
            while (holder.value < length) {
                val index = holder.value
                if (maskBytes[index].toInt() == 1) {
                    val current = chars[index]
                    val decoded = try {
                        var method: Any? = Billing.getCached(-1583472556)
                        if (method == null) {
                            method = Billing.resolve(
                                58 - View.MeasureSpec.getSize(0),
                                (TextUtils.indexOf("", "", 0) + 37274).toChar(),
                                44055 - View.MeasureSpec.getMode(0),
                                184437393,
                                false,
                                "b",
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    masked[index] = decoded
                } else {
                    val current = chars[index]
                    val decoded = try {
                        var method: Any? = Billing.getCached(715895948)
                        if (method == null) {
                            val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                            method = Billing.resolve(
                                (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 17,
                                (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 12776,
                                -2117345719,
                                false,
                                "e",
                                arrayOf<Class<*>>(intType, intType)
                            )
                        }
                        (method as Method).invoke(null, current.code, previous.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    masked[index] = decoded
                }
                // holder.value is advanced only through the reflective call below. The loop itself
                // has no increment.
                previous = masked[holder.value]
                try {
                    var method: Any? = Billing.getCached(1932944087)
                    if (method == null) {
                        method = Billing.resolve(
                            Color.argb(0, 0, 0, 0) + 21,
                            TextUtils.getTrimmedLength("").toChar(),
                            76577 - (ViewConfiguration.getTouchSlop() shr 8),
                            -665450478,
                            false,
                            "h",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            chars = masked
        }

        // Rotates left by rotation. With length 6 and rotation 2, "abcdef" becomes "cdefab".
        // Rotation must not exceed length.
        if (rotation > 0) {
            val copy = CharArray(length)
            System.arraycopy(chars, 0, copy, 0, length)
            val split = length - rotation
            System.arraycopy(copy, 0, chars, split, rotation)
            System.arraycopy(copy, rotation, chars, 0, split)
        }

        // Reversal happens after rotation, so swapping these two steps changes the result.
        if (reverse) {
            val reversed = CharArray(length)
            holder.value = 0
            while (holder.value < length) {
                val index = holder.value
                reversed[index] = chars[length - index - 1]
                holder.value = index + 1
            }
            chars = reversed
        }

        if (shift > 0) {
            holder.value = 0
            while (holder.value < length) {
                val index = holder.value
                // params[2] is the same value as shift. Each character code is lowered by it, so
                // 'd' with shift 3 becomes 'a'.
                chars[index] = (chars[index].code - params[2]).toChar()
                holder.value = index + 1
            }
        }

        out[0] = String(chars)
    }

}
