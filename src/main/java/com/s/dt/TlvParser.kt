/*
 * Splits BER-TLV encoded bytes into Tlv entries and finds single tag values in raw byte arrays.
 * parseTlvs walks the buffer: tagLength sizes each tag, parseTlv reads the tag, length header and
 * value, and parseLength decodes the length. findValue searches the array's hex text for a tag and
 * decodes only the length after it. readValue wraps findValue and sends failures through
 * decodeString and a Throwable method invoked by reflection. The other helpers test bytes, filter
 * parsed entries by tag and zero arrays in place.
 */
package com.s.dt

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv
import com.s.ei.CipherState
import com.sdk.reflect.ReflectionCache
import com.s.util.bytesToHex
import com.s.util.toUnsigned
import java.lang.reflect.Method
import kotlin.math.roundToInt

/**
 * These three values are used only in decodeString's output step, where each is XORed with a fixed
 * constant; changing any of them changes every decoded character.
 */
private var maskChar = '\uDAA8'
private var maskInt = 1453860107
private var maskLong = 7558080831451617960L

/**
 * An empty or all-zero array gives an empty list; otherwise one element is read at cursor on each
 * pass, and strictLength is passed through to parseLength.
 */
fun parseTlvs(data: ByteArray, nested: Boolean = true, strictLength: Boolean = true): List<Tlv> {
    val result = mutableListOf<Tlv>()

    if (data.isAllZero()) {
        return result
    }

    var cursor = 0
    while (cursor < data.size) {
        val tagLength = data.tagLength(cursor)
        var adjustedTagLength = tagLength
        var adjustedCursor = cursor
        // A multi-byte tag whose first byte is 0xFF has that byte skipped, so it is read one byte
        // later and one byte shorter; for example, FF 9F 02 is read as tag 9F02.
        if (adjustedTagLength > 1 && data[cursor] == 0xFF.toByte()) {
            adjustedTagLength--
            adjustedCursor++
        }

        val parsed = data.parseTlv(adjustedCursor, adjustedTagLength, strictLength)
        val tag = parsed.first
        val lengthInfo = parsed.second
        result += tag

        // With nested set, a constructed element moves the cursor to the start of its own value,
        // so its children are added after it in the same flat list; any other element resumes at
        // the Tlv's lastByteIndex.
        cursor = if (nested && tag.isConstructed) {
            adjustedCursor + adjustedTagLength + lengthInfo.headerSize()
        } else {
            tag.lastByteIndex
        }
    }

    return result
}

/**
 * Returns 1 unless the first byte's low five bits are all set; in that case tagBytesCount adds the
 * continuation bytes, so 5F 2A gives 2 and DF 81 01 gives 3.
 */
fun ByteArray.tagLength(start: Int): Int {
    val numberBytes = if (this[start].isMultiByteTag()) {
        tagBytesCount(copyOfRange(start + 1, size))
    } else {
        0
    }

    return numberBytes + 1
}

/**
 * The tag bytes become hex text and the rest of the array goes to parseLength. The value is copied
 * for payloadSize bytes from just after the length header, and copyOfRange throws
 * IndexOutOfBoundsException when the declared length runs past the array. lengthEnd, the index
 * just past the value, is passed to the Tlv as its third argument.
 */
fun ByteArray.parseTlv(start: Int, tagLength: Int, strictLength: Boolean): Pair<Tlv, LengthInfo> {
    val tagHex = bytesToHex(copyOfRange(start, start + tagLength))

    val info = copyOfRange(start + tagLength, size).parseLength(strictLength)

    val lengthStart = start + tagLength + info.headerSize()
    val lengthEnd = lengthStart + info.payloadSize
    val tlv = Tlv(tagHex, copyOfRange(lengthStart, lengthEnd), lengthEnd, info.payloadSize)

    return Pair(tlv, info)
}

/**
 * An empty array gives a default LengthInfo. In strict mode, a first byte with the high bit set
 * counts the length bytes that follow: 82 01 2C uses 3 bytes and gives 300, while 1A is the length
 * itself, 26 in one byte. Without strict mode the first byte is always the whole length, so 81
 * gives 129.
 */
fun ByteArray.parseLength(strictLength: Boolean = true): LengthInfo {
    if (isEmpty()) {
        return LengthInfo()
    }

    var bytesUsedForLength = 1
    var dataSize = 0
    val firstLengthByte = this[0].toUnsigned()
    val leadingBit = firstLengthByte and 0x80
    val isExtraBytesPresent = leadingBit == 0x80

    var start = if (strictLength && isExtraBytesPresent) {
        bytesUsedForLength += firstLengthByte xor leadingBit
        1
    } else {
        0
    }

    // When the header claims more bytes than the array holds, as with 82 01 alone, the data size
    // stays 0 and the bytes used become the array size.
    if (start <= size && bytesUsedForLength <= size) {
        // Big-endian length bytes follow the first byte
        var dataLengthPosition = if (bytesUsedForLength > 1) {
            bytesUsedForLength - 2
        } else {
            0
        }
        while (start < bytesUsedForLength) {
            val shiftOffset = dataLengthPosition * 8
            dataSize = dataSize or (this[start].toUnsigned() shl shiftOffset)
            dataLengthPosition--
            start++
        }
    } else {
        bytesUsedForLength = size
    }

    return LengthInfo(dataSize, bytesUsedForLength)
}

/**
 * The search covers the hex form of the whole array, so a tag can match anywhere, even inside
 * another element's value. from is an offset into that hex text, counted in characters rather than
 * bytes. With match set, the array must begin with tagHex or an empty TagValue is returned. A tag
 * with no bytes after it also gives an empty TagValue, and the length is parsed in strict mode.
 */
fun ByteArray.findValue(tagHex: String, from: Int = 0, match: Boolean = false): TagValue {
    val hex = bytesToHex(this)
    val indexOf = hex.indexInHex(tagHex, from)
    val tagSize = tagHex.hexByteLength()

    if (match.belongsTo(hex, tagHex) || isNegative(indexOf)) {
        return TagValue()
    }

    if (indexOf + tagSize >= size) {
        return TagValue()
    }

    val info = copyOfRange(indexOf + tagSize, size).parseLength()
    val lengthStart = indexOf + tagSize + info.headerSize()
    val lengthEnd = lengthStart + info.payloadSize

    return TagValue(copyOfRange(lengthStart, lengthEnd), info)
}

fun extractValue(data: ByteArray, tagHex: String): ByteArray? = readValue(data, tagHex)

private fun isNegative(index: Int): Boolean = index < 0

/**
 * On success, the value from findValue is returned as is. On failure, decodeString produces a
 * method name, which is looked up on Throwable with no parameters and invoked on the captured
 * error. Anything thrown in that block is rethrown with its cause unwrapped, so an exception
 * raised inside the invoked method surfaces instead of the reflective wrapper; null is returned
 * only when the block completes.
 */
private fun readValue(data: ByteArray, tagHex: String): ByteArray? {
    val result = runCatching { data.findValue(tagHex).value }
    val error = result.exceptionOrNull() ?: return result.getOrNull()
    try {
        val keyShift = TextUtils.getOffsetAfter("", 0).toChar()
        val tableShift = ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)
        val methodName = arrayOfNulls<Any>(1)
        decodeString("", keyShift, "", "\u0000\u0000\u0000\u0000", tableShift, methodName)
        // Reports the failure through a Throwable method resolved at runtime
        Throwable::class.java.getMethod(methodName[0] as String).invoke(error)
    } catch (e: Throwable) {
        throw e.cause ?: e
    }
    return null
}

/**
 * An empty array also counts as all zero.
 */
fun ByteArray.isAllZero(): Boolean = all { b -> b == 0.toByte() }

fun Byte.isMultiByteTag(): Boolean = toInt() and 0x1F == 0x1F

private fun Byte.hasHighBit(): Boolean = toInt() and 0x80 == 0x80

/**
 * Each leading byte with the high bit set adds one, and the first byte without it is counted too:
 * 81 01 gives 2 and 02 gives 1. An empty array still gives 1.
 */
fun tagBytesCount(bytes: ByteArray): Int {
    var position = 1
    for (byte in bytes) {
        if (byte.hasHighBit()) {
            position++
        } else {
            break
        }
    }
    return position
}

/**
 * With no tags given, every parsed entry is returned, nested children included; otherwise each
 * Tlv's tag must equal one of the given strings exactly, case included.
 */
fun ByteArray.filterByTags(vararg tags: String): List<Tlv> {
    val tagInfo = parseTlvs(this)

    return if (tags.isEmpty()) {
        tagInfo
    } else {
        tagInfo.filter { tag -> tag.tag in tags }
    }
}

/**
 * Blocks a match only when match is true and source does not start with other.
 */
private fun Boolean.belongsTo(source: String, other: String): Boolean = this && !source.startsWith(other)

/**
 * Rounds half up, so an odd-length string such as 9F0 counts as 2 bytes.
 */
private fun String.hexByteLength(): Int = (length / 2f).roundToInt()

/**
 * Matching ignores case and retries past any odd hex offset, since such a match straddles two
 * bytes: searching A9 in 0A9F02 first finds offset 1, then returns -1. An even offset halves
 * exactly to a byte index, and -1 passes through because -1 % 2 is -1.
 */
private fun String.indexInHex(tagHex: String, startIndex: Int): Int {
    var index = indexOf(tagHex, startIndex, true)
    while (index % 2 == 1) index = indexOf(tagHex, index + 1, true)
    return if (index >= 0) {
        (index / 2f).roundToInt()
    } else {
        index
    }
}

/**
 * Zeroes the caller's own array in place.
 */
fun ByteArray.wipe(): Unit = fill(0)

// Decodes an obfuscated string and stores the result in out[0].
private fun decodeString(
    source: String,
    keyShift: Char,
    key: String,
    table: String,
    tableShift: Int,
    out: Array<Any?>,
) {
    val tableChars = table.toCharArray()
    val keyChars = key.toCharArray()
    val sourceChars = source.toCharArray()
    // state carries the running index and the key character produced on each pass; the helper
    // methods invoked by reflection read and update it.
    val state = CipherState()
    val keyCopy = CharArray(keyChars.size)
    val tableCopy = CharArray(tableChars.size)
    System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
    System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
    keyCopy[0] = (keyCopy[0].code xor keyShift.code).toChar()
    tableCopy[2] = tableCopy[2] + tableShift
    val decoded = CharArray(sourceChars.size)
    state.index = 0
    // Each pass produces the output character at state.index; each of the four helper methods is
    // fetched from ReflectionCache by number and resolved only when find returns null.
    while (state.index < sourceChars.size) {
        try {
            var firstMethod = ReflectionCache.find(-702177407)
            if (firstMethod == null) {
                firstMethod = ReflectionCache.resolve(
                    PointF.length(0.0f, 0.0f).compareTo(0.0f) + 20,
                    (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                    78136 + (ViewConfiguration.getJumpTapTimeout() shr 16),
                    2101736772,
                    false,
                    "",
                    arrayOf<Class<*>?>(Any::class.java),
                )
            }
            // The first two helpers derive from state a table index and a second index, which is
            // used for both the key and the table.
            val firstIndex = (firstMethod as Method).invoke(null, state) as Int

            var secondMethod = ReflectionCache.find(-754414476)
            if (secondMethod == null) {
                secondMethod = ReflectionCache.resolve(
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 27,
                    (MotionEvent.axisFromString("") + 1).toChar(),
                    SystemClock.currentThreadTimeMillis().compareTo(-1L) + 59151,
                    2020140721,
                    false,
                    "",
                    arrayOf<Class<*>?>(Any::class.java),
                )
            }
            val secondIndex = (secondMethod as Method).invoke(null, state) as Int

            // The key is read cyclically over its first four characters.
            val keyProduct = keyCopy[state.index % 4].code * 32718
            val tableChar = tableCopy[firstIndex]
            val intType = Int::class.javaPrimitiveType
            var updateMethod = ReflectionCache.find(1195517659)
            if (updateMethod == null) {
                updateMethod = ReflectionCache.resolve(
                    TypedValue.complexToFloat(0).compareTo(0.0f) + 22,
                    Color.blue(0).toChar(),
                    46570 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                    -333296610,
                    false,
                    "",
                    arrayOf<Class<*>?>(Any::class.java, intType, intType),
                )
            }
            (updateMethod as Method).invoke(null, state, keyProduct, tableChar.code)

            val secondProduct = keyCopy[secondIndex].code * 32718
            val secondTableChar = tableCopy[firstIndex]
            var mixMethod = ReflectionCache.find(570854193)
            if (mixMethod == null) {
                mixMethod = ReflectionCache.resolve(
                    KeyEvent.normalizeMetaState(0) + 31,
                    (ViewConfiguration.getScrollFriction().compareTo(0.0f) - 1).toChar(),
                    52972 - (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    -1989746188,
                    false,
                    "",
                    arrayOf<Class<*>?>(intType, intType),
                )
            }
            val mixedChar = (mixMethod as Method).invoke(null, secondProduct, secondTableChar.code) as Char

            // The mixed character replaces a table entry, and state.value replaces the key entry
            // at the same index, so each pass depends on the earlier ones and characters must be
            // produced in order.
            tableCopy[secondIndex] = mixedChar
            val keyChar = state.value
            keyCopy[secondIndex] = keyChar
            val position = state.index
            // The output is the source character XOR state.value, further XORed with terms built
            // from the three mask fields and truncated to 16 bits.
            decoded[position] = ((keyChar.code xor sourceChars[position].code).toLong()
                    xor (maskLong xor 0x68e3b278c65cdaa8L)
                    xor (maskInt.toLong() xor 0x68e3b278c65cdaa8L).toInt().toLong()
                    xor (maskChar.code.toLong() xor 0x68e3b278c65cdaa8L).toInt().toChar().code.toLong())
                .toInt().toChar()
            state.index = position + 1
        } catch (e: Throwable) {
            // Any exception with a cause, such as the wrapper from a reflective call, is replaced
            // by that cause.
            throw e.cause ?: e
        }
    }
    // The result comes back through out[0], not as a return value.
    out[0] = String(decoded)
}
