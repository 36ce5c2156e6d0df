/*
 * Verifies a license carried in a LicenseBundle by raising its signature to the exponent modulo
 * the modulus and parsing the result into LicenseData, which is built on first use and cached. The
 * other checks all read fields of that decoded license. verify hashes the signed fields, two
 * suffixes and a caller key with a digest obtained through reflection, then compares the hash with
 * tokenKey. checkIntegrity and checkAlt go through dispatch, which picks compareLengths or
 * verifyHex from integer arithmetic on its arguments. Reflective class and method names are built
 * at run time by decipherText and transformString, which read companion tables that the companion
 * init fills before any call.
 */
package com.s.ce

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.buffer.ByteBuilder
import com.s.cipher.BlockCipherState
import com.s.cipher.CharState
import com.s.format.LicenseFormat
import com.s.loader.MethodCache
import com.s.model.LicenseBundle
import com.s.model.LicenseData
import com.s.noise.NoiseSource
import com.s.util.ByteCodec
import com.s.util.CalendarUtil
import com.s.util.HexParser
import com.s.util.LazyFactory
import com.s.validation.LicenseValidator
import java.lang.reflect.Method
import java.math.BigInteger
import java.util.Arrays
import java.util.Calendar

/**
 * Every field is copied from the bundle at construction, and null entry contents become empty
 * arrays, so later size checks see length zero rather than null.
 */
class LicenseChecker(data: LicenseBundle) {

    /** Set by [verify]. */
    lateinit var digest: ByteArray

    /**
     * Set by verifyHex to the hex length of keyHex and then passed to matchPrefix; it stays 0
     * until a dispatch call reaches verifyHex.
     */
    private var keyLength = 0

    @JvmField
    val signature: ByteArray = data.signatureEntry.content ?: ByteArray(0)
    private val exponent: ByteArray = data.exponentEntry.content ?: ByteArray(0)
    @JvmField
    val hashSuffix: ByteArray = data.hashSuffixEntry.content ?: ByteArray(0)
    @JvmField
    val keySuffix: ByteArray = data.keySuffixEntry.content ?: ByteArray(0)
    @JvmField
    val keyMaterial: ByteArray = data.keyMaterial
    @JvmField
    val modulus: ByteArray = data.modulus
    private val mode: Int = data.mode
    private val validator: LicenseValidator = data.validator

    /**
     * buildLicense runs on the first currentLicense call, and later calls return the same
     * LicenseData, so the many currentLicense() calls in one method all read the same object.
     */
    private val licenseLazy: Lazy<LicenseData> = LazyFactory.create { buildLicense() }
    /**
     * Depends on licenseLazy, because concatDerived reads currentLicense().
     */
    private val derivedKeyLazy: Lazy<ByteArray> = LazyFactory.create { concatDerived() }

    fun currentLicense(): LicenseData = licenseLazy.value

    /**
     * Reading this before the first verify call throws UninitializedPropertyAccessException,
     * because digest is lateinit.
     */
    fun lastDigest(): ByteArray = digest

    fun checkIntegrity(): Boolean {
        val args = arrayOf<Any?>(this)
        val noiseA = NoiseSource.next()
        val noiseB = NoiseSource.next()
        val noiseC = NoiseSource.next()
        // The selector pair -37126636 and 37126637 goes with the four noise values into dispatch's
        // expression, and the boxed Boolean that is returned is cast back here.
        val result = dispatch(NoiseSource.next(), -37126636, noiseA, noiseB, args, 37126637, noiseC)
        return result as Boolean
    }

    /**
     * Hashes the license fields followed by [key] and compares the hash with the license token.
     * The hash is stored in [digest].
     */
    fun verify(key: ByteArray): Boolean {
        // The class and method names come from decipherText and are invoked with the algorithm
        // name "SHA-1". The object returned becomes the receiver of the second reflective call
        // below.
        val messageDigest = try {
            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
            // The sign of the clock reading moves the requested length: negative gives 29, zero
            // gives 28 and positive gives 27.
            val classNameLength = 28 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)
            val className = arrayOfNulls<Any>(1)
            decipherText(classNameLength, intArrayOf(), className)
            val type = Class.forName(className[0] as String)
            val methodNameLength = TextUtils.indexOf("", "", 0) + 11
            val methodName = arrayOfNulls<Any>(1)
            decipherText(methodNameLength, intArrayOf(), methodName)
            type.getMethod(methodName[0] as String, String::class.java).invoke(null, "SHA-1")
        } catch (e: Throwable) {
            // Unwraps the InvocationTargetException that Method.invoke raises, so the caller sees
            // the invoked method's own exception. An exception without a cause is rethrown
            // unchanged.
            throw e.cause ?: e
        }
        // The order is fixed: the nine signedFields entries, then keySuffix, then hashSuffix, then
        // the caller's key. Any change to this order changes the hash and breaks the match with
        // tokenKey.
        val payload = ByteBuilder().append(currentLicense().header).append(currentLicense().keyHex)
            .append(currentLicense().expiry).append(currentLicense().serial).append(currentLicense().holder)
            .append(currentLicense().statusFlags).append(currentLicense().features).append(currentLicense().payload)
            .append(currentLicense().trailer).append(keySuffix).append(hashSuffix).toByteArray() + key
        val hash = try {
            val classNameLength = 27 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
            val className = arrayOfNulls<Any>(1)
            decipherText(classNameLength, intArrayOf(), className)
            val type = Class.forName(className[0] as String)
            val methodNameLength = 6 - View.resolveSize(0, 0)
            val methodName = arrayOfNulls<Any>(1)
            decipherText(methodNameLength, intArrayOf(), methodName)
            type.getMethod(methodName[0] as String, ByteArray::class.java).invoke(messageDigest, payload) as ByteArray
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
        // The hash is stored before the comparison, so lastDigest returns it whether or not the
        // check passes.
        digest = hash
        return Arrays.equals(currentLicense().tokenKey, digest)
    }

    /**
     * Compares derived with the expected key bytes taken from keyMaterial. Any exception,
     * including an out-of-range copyOfRange, makes the result false.
     */
    private fun matchPrefix(derived: ByteArray, keyLength: Int): Boolean {
        return try {
            // For an even keyLength the expected value is simply the first keyLength bytes of
            // keyMaterial; for example, keyLength 8 gives keyMaterial[0..8).
            val expected: ByteArray = if (keyLength % 2 == 0) {
                keyMaterial.copyOfRange(0, keyLength)
            } else {
                // For an odd keyLength, the hex text of a keyMaterial prefix gets two characters
                // from transformString appended and is then parsed back to bytes. For 19 the
                // prefix is exactly 19 bytes; otherwise it is keyLength + 1 bytes with the last
                // two hex characters dropped.
                val hexLen: String = if (keyLength == 19) {
                    val base = ByteCodec.encodeHex(keyMaterial.copyOfRange(0, keyLength))
                    val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                    val rotation = (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1) + 1
                    val addend = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 219
                    val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
                    val size = 2 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
                    val out = arrayOfNulls<Any>(1)
                    transformString("\u0000\u0000", rotation, addend, size, true, out)
                    base + (out[0] as String).intern()
                } else {
                    val base = ByteCodec.encodeHex(keyMaterial.copyOfRange(0, keyLength + 1)).dropLast(2)
                    val threadTime = SystemClock.currentThreadTimeMillis()
                    val rotation = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 1
                    val addend = 219 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                    val size = 2 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                    val out = arrayOfNulls<Any>(1)
                    transformString("\u0000\u0000", rotation, addend, size, true, out)
                    base + (out[0] as String).intern()
                }
                HexParser.parse(hexLen)
            }

            // This check follows the copyOfRange calls above, which already throw for a keyLength
            // past the end; that exception is caught and also yields false.
            if (keyLength > keyMaterial.size) return false
            Arrays.equals(derived, expected)
        } catch (_: Exception) {
            false
        }
    }

    fun buildLicense(): LicenseData {
        var bytes: ByteArray
        try {
            val mod = BigInteger(1, modulus)
            val exp = BigInteger(1, exponent)
            // Raw modular exponentiation, signature^exponent mod modulus, with all three read as
            // unsigned big-endian magnitudes. An empty modulus is zero, and modPow then throws
            // ArithmeticException, which this catch does not take.
            bytes = BigInteger(1, signature).modPow(exp, mod).toByteArray()
            // toByteArray adds a leading zero sign byte when the top bit of the value is set, so
            // it is stripped. A zero result becomes the array [0] and ends up empty.
            if (bytes[0] == 0.toByte()) {
                bytes = bytes.copyOfRange(1, bytes.size)
            }
        } catch (_: NumberFormatException) {
            bytes = ByteArray(0)
        }
        return LicenseData(bytes, LicenseFormat(), mode)
    }

    /**
     * The decision rests entirely on the validator taken from the bundle.
     */
    fun isValidSource(): Boolean = validator.validate(currentLicense())

    fun hasValidFlag(): Boolean {
        var ret = false
        // first() throws NoSuchElementException when statusFlags is empty. Only a first byte equal
        // to 1 returns true.
        val token = currentLicense().statusFlags.first().toInt()
        if (1 == token) ret = true
        return ret
    }

    /**
     * The result is built once through derivedKeyLazy: the license's truncatedKey followed by
     * keySuffix.
     */
    fun concatDerived(): ByteArray {
        val c = currentLicense()
        return c.truncatedKey + keySuffix
    }

    fun checkAlt(): Boolean {
        val args = arrayOf<Any?>(this)
        val noiseA = NoiseSource.next()
        val noiseB = NoiseSource.next()
        val noiseC = NoiseSource.next()
        // Uses the same routing as checkIntegrity, with the selector pair -1186874360 and
        // 1186874360.
        val result = dispatch(NoiseSource.next(), -1186874360, noiseA, noiseB, args, 1186874360, noiseC)
        return result as Boolean
    }

    fun isNotExpired(): Boolean {
        val expiry = currentLicense().expiry
        // toInt parses the hex text in base 10, so the two hex digits of each byte act as decimal
        // digits, and text containing a letter digit throws NumberFormatException.
        val year = HexParser.byteToHex(expiry[0]).toInt()
        val rawMonth = HexParser.byteToHex(expiry[1])
        val exp = CalendarUtil.offset(
            Calendar.getInstance(),
            year,
            rawMonth.toInt()
        )
        // The check is strict, so an expiry equal to the current instant counts as expired.
        return exp.after(Calendar.getInstance())
    }

    /**
     * Lists the same nine fields, in the same order, that start verify's hash input; it leaves out
     * the suffixes and the key.
     */
    fun signedFields(): Array<ByteArray> {
        return arrayOf(
            currentLicense().header, currentLicense().keyHex, currentLicense().expiry,
            currentLicense().serial, currentLicense().holder, currentLicense().statusFlags,
            currentLicense().features, currentLicense().payload, currentLicense().trailer
        )
    }

    fun derivedKey(): ByteArray = derivedKeyLazy.value

    companion object {
        private var scrambleTable: ByteArray? = null
        private var scrambleOffset = 0
        private var cipherTable: IntArray? = null
        private var charKey = 0

        /**
         * The tables must be set before dispatch, decipherText or decryptString run, and the
         * companion initializer guarantees this on first access to the companion.
         */
        init {
            initScramble()
            initKeyTable()
            charKey = 2099619643
        }

        /**
         * Example: raw bytes whose hex text is "1234FF" are trimmed to "1234" before they are
         * parsed and unpacked, so only trailing F digits are removed, in either case.
         */
        private fun decodeTrimmed(raw: ByteArray): ByteArray {
            val hex = ByteCodec.encodeHex(raw)
            val text = hex.dropLastWhile { it == 'F' || it == 'f' }
            return ByteCodec.unpack(HexParser.parse(text))
        }

        // Chooses one of the two checks from the given noise values.
        @JvmStatic
        fun dispatch(
            noise: Int,
            selectorLow: Int,
            noiseA: Int,
            noiseB: Int,
            args: Array<Any?>,
            selectorHigh: Int,
            noiseC: Int
        ): Any {
            // All products and sums wrap in 32-bit Int arithmetic, so large coefficients overflow
            // without error. The branch depends only on whether the final expression equals 1.
            val notHigh = selectorHigh.inv()
            val notA = noiseA.inv()
            val notAOrLow = (noiseA or selectorLow).inv()
            val maskX = (selectorLow.inv() or notA).inv() or notHigh or notAOrLow
            val maskY = (notHigh or selectorLow).inv() or (notHigh or notA).inv() or (notA or selectorLow).inv()
            val base = selectorLow + selectorHigh + noiseB + 669352129 * noiseC + 266941808 * noise
            val baseSquared = base * base
            val mixed = selectorLow * 1617402437 + 56426783 + selectorHigh * 1617401273 + maskX * -582 +
                    notAOrLow * 582 + maskY * 582 + noiseB * 1617401855 + noiseC * 1244927807 +
                    noise * -404665712 + baseSquared * -45350912
            // A value of exactly 1 selects compareLengths; any other value selects verifyHex. Both
            // return a boxed Boolean.
            if (720661947 * selectorLow + 1572077568 + -1243901369 * selectorHigh + 1165201990 * maskX +
                notAOrLow * -1165201990 + -1165201990 * maskY + 1885863936 * noiseB + -1100480512 * noiseC +
                -1249902592 * noise + -491520000 * baseSquared + mixed * mixed * 1565261824 != 1
            ) {
                return verifyHex(args)
            }
            return compareLengths(args)
        }

        /**
         * True only when the signature is non-empty and has the same byte length as the modulus.
         */
        private fun compareLengths(args: Array<Any?>): Any {
            val ref = args[0] as LicenseChecker
            val emptySig = (ref.signature.isEmpty())
            val result = !(emptySig || ref.signature.size != ref.modulus.size)
            return result
        }

        /**
         * Classifies keyHex by its hex length and its count of F digits, counting every F and not
         * only trailing ones.
         */
        private fun verifyHex(args: Array<Any?>): Any {
            val ref = args[0] as LicenseChecker
            val hex = ByteCodec.encodeHex(
                ref.currentLicense().keyHex
            )
            val decoded = HexParser.parse(hex)
            val fCount = hex.count { it.equals('F', ignoreCase = true) }
            val stripped = hex.length

            // valid is false exactly when the text is 20 characters with 1 to 20 Fs, or 8
            // characters with 1 to 5 Fs. Example: "12345FFF" has length 8 and three Fs, so it goes
            // to the padded path below.
            val valid = !(
                    (1 <= fCount && 20 >= fCount && stripped == 20) ||
                    (1 <= fCount && 5 >= fCount && stripped == 8)
            )

            if (valid) {
                // With no F digits, the unpacked key must equal the first keyLength bytes of
                // keyMaterial, where keyLength is the hex length. Any F digit on this path returns
                // false.
                if (fCount == 0) {
                    ref.keyLength = hex.length
                    if (ref.keyLength > ref.keyMaterial.size) return false
                    val slice = ref.keyMaterial.copyOfRange(0, ref.keyLength)
                    val trimmedDec = ByteCodec.unpack(decoded)
                    return java.util.Arrays.equals(trimmedDec, slice)
                }
                return false
            }

            // Replacing the empty string with itself leaves the text unchanged. On this path the
            // length is 20 or 8, so keyLength is even and matchPrefix compares against a plain
            // prefix of keyMaterial.
            val first = hex.replace("", "", ignoreCase = true)
            ref.keyLength = first.length
            val sanitized = if (ref.keyLength % 2 != 0) first + "0" else first
            return ref.matchPrefix(
                decodeTrimmed(HexParser.parse(sanitized)),
                ref.keyLength
            )
        }

        @JvmStatic
        fun initKeyTable() {
            cipherTable = IntArray(0)
        }

        // Decrypts the word pairs in [blocks] with a 16-round Feistel schedule into a string of [length] chars.
        private fun decipherText(length: Int, blocks: IntArray, out: Array<Any?>) {
            // Preconditions: blocks holds an even number of ints, because each step reads i and i
            // + 1; any processed block needs a schedule of at least 18 words for indices 16 and
            // 17; and length must not exceed blocks.size * 2.
            val engine = BlockCipherState()
            val blk = CharArray(4)
            val crypted = CharArray(blocks.size * 2)
            val intType = Integer.TYPE
            var table = cipherTable
            // Each cipherTable word is mapped through a reflective method with cache id
            // -455543210. When the cache has no entry for that id, the method is resolved from the
            // given arguments.
            if (table != null) {
                val count = table.size
                val mapped = IntArray(count)
                for (i in 0 until count) {
                    val word = table[i]
                    mapped[i] = try {
                        var method: Any? = MethodCache.find(-455543210)
                        if (method == null) {
                            val nameLength = View.MeasureSpec.getSize(0) + 37
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            method = MethodCache.resolve(
                                nameLength,
                                (64097 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)).toChar(),
                                25991 - View.MeasureSpec.getMode(0), 1337498771, false, "",
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                table = mapped
            }
            // The mapped table fixes the schedule size, and the separately mapped roundSchedule
            // supplies the words copied into scheduleCopy.
            val keyCount = table!!.size
            val scheduleCopy = IntArray(keyCount)
            var roundSchedule = cipherTable
            if (roundSchedule != null) {
                val count = roundSchedule.size
                val mapped = IntArray(count)
                for (i in 0 until count) {
                    val word = roundSchedule[i]
                    mapped[i] = try {
                        var method: Any? = MethodCache.find(-455543210)
                        if (method == null) {
                            val complexToFloat = TypedValue.complexToFloat(0)
                            method = MethodCache.resolve(
                                (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 37,
                                (TextUtils.indexOf("", "", 0, 0) + 64096).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 25991, 1337498771, false, "",
                                arrayOf<Class<*>>(intType)
                            )
                        }
                        (method as Method).invoke(null, word) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                roundSchedule = mapped
            }
            System.arraycopy(roundSchedule, 0, scheduleCopy, 0, keyCount)

            engine.index = 0
            while (engine.index < blocks.size) {
                val i = engine.index
                // toChar keeps the low 16 bits, so each int splits into a high and a low char. For
                // example, 0x12345678 becomes 0x1234 and 0x5678, and the next two lines rebuild it
                // unchanged.
                blk[0] = (blocks[i] shr 16).toChar()
                blk[1] = blocks[i].toChar()
                blk[2] = (blocks[i + 1] shr 16).toChar()
                blk[3] = blocks[i + 1].toChar()

                engine.left = (blk[0].code shl 16) + blk[1].code
                engine.right = (blk[2].code shl 16) + blk[3].code
                // reverseKeys is applied to scheduleCopy here and again after the block, so every
                // block starts from the schedule in the same state only if the second call undoes
                // the first.
                BlockCipherState.reverseKeys(scheduleCopy)

                for (round in 0 until 16) {
                    engine.left = engine.left xor scheduleCopy[round]
                    val r = BlockCipherState.roundFunction(engine.left)
                    val mixed = try {
                        var method: Any? = MethodCache.find(316859365)
                        if (method == null) {
                            val nameLength = (ViewConfiguration.getTapTimeout() shr 16) + 16
                            val seed = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                            val id = 1983 - (ViewConfiguration.getPressedStateDuration() shr 16)
                            method = MethodCache.resolve(
                                nameLength, seed, id, -1182627552, false, decryptString(0, 0, 0),
                                arrayOf<Class<*>>(Any::class.java, intType, Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, engine, r, engine, engine) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // Feistel swap: the old right half becomes the new left, and the reflectively
                    // mixed value becomes the new right.
                    engine.left = engine.right
                    engine.right = mixed
                }

                // After the rounds the halves are swapped back and whitened with schedule words 16
                // and 17, right with 16 and left with 17.
                val lastLeft = engine.left
                val swapped = engine.right
                engine.left = swapped
                engine.right = lastLeft
                val res1 = lastLeft xor scheduleCopy[16]
                engine.right = res1
                val res0 = swapped xor scheduleCopy[17]
                engine.left = res0

                // ushr and shr give the same char here, because toChar drops the sign-extended
                // bits anyway.
                blk[0] = (res0 ushr 16).toChar()
                blk[1] = res0.toChar()
                blk[2] = (res1 ushr 16).toChar()
                blk[3] = res1.toChar()
                BlockCipherState.reverseKeys(scheduleCopy)

                // Writes chars position*2 through position*2 + 3. These fit in crypted only while
                // position is at most blocks.size - 2, which holds for even positions.
                val position = engine.index
                crypted[position * 2] = blk[0]
                crypted[position * 2 + 1] = blk[1]
                crypted[position * 2 + 2] = blk[2]
                crypted[position * 2 + 3] = blk[3]

                // Moves the engine on to the next block.
                try {
                    var method: Any? = MethodCache.find(-1824407518)
                    if (method == null) {
                        method = MethodCache.resolve(
                            29 - (android.os.Process.myPid() shr 22),
                            (3792 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                            54867 - (ViewConfiguration.getFadingEdgeLength() shr 16), 941730535, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, engine, engine)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Characters beyond length are discarded, and a length larger than crypted throws
            // StringIndexOutOfBoundsException.
            out[0] = String(crypted, 0, length)
        }

        // Shifts and maps each char of [input], then rotates and optionally reverses the result.
        private fun transformString(
            input: String?,
            rotation: Int,
            addend: Int,
            size: Int,
            reversed: Boolean,
            out: Array<Any?>
        ) {
            // input must hold at least size chars, since each index below size is read through a
            // non-null assertion.
            val `in` = input?.toCharArray()
            val engine = CharState()
            var result = CharArray(size)
            engine.position = 0

            // Nothing else in this loop changes engine.position, so the loop ends only through the
            // reflective advance call below.
            while (engine.position < size) {
                val position = engine.position
                engine.current = `in`!![position].code
                // Adds addend to the char code, wrapping at 16 bits. The reflective map then
                // combines that code with charKey, and its result replaces the shifted char.
                val shifted = (addend + engine.current).toChar()
                result[position] = shifted
                val key = charKey
                val mapped = try {
                    var method: Any? = MethodCache.find(1505175472)
                    if (method == null) {
                        method = MethodCache.resolve(
                            View.combineMeasuredStates(0, 0) + 31,
                            (63323 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toChar(),
                            (ViewConfiguration.getPressedStateDuration() shr 16) + 65815, -220770955, false, "",
                            arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE)
                        )
                    }
                    (method as Method).invoke(null, shifted.code, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                result[position] = mapped
                // Moves the engine on to the next char.
                try {
                    var method: Any? = MethodCache.find(1470467230)
                    if (method == null) {
                        method = MethodCache.resolve(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 30,
                            TextUtils.indexOf("", "", 0).toChar(),
                            65295 - KeyEvent.getModifierMetaStateMask().toByte(), -54139301, false, "",
                            arrayOf<Class<*>>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, engine, engine)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            // --- Rotation logic ---
            if (rotation > 0) {
                // Left rotation by shift. Example: size 4 and shift 1 turn "abcd" into "bcda". A
                // shift equal to size leaves the array unchanged, and a shift larger than size
                // makes arraycopy throw.
                engine.shift = rotation
                val temp = CharArray(size)
                System.arraycopy(result, 0, temp, 0, size)
                System.arraycopy(temp, 0, result, size - engine.shift, engine.shift)
                System.arraycopy(temp, engine.shift, result, 0, size - engine.shift)
            }

            // --- Reverse logic ---
            if (reversed) {
                // Writes the chars in reverse order into temp, so "bcda" becomes "adcb". Position
                // again advances only through the reflective call.
                val temp = CharArray(size)
                engine.position = 0
                while (engine.position < size) {
                    val position = engine.position
                    temp[position] = result[size - position - 1]
                    try {
                        var method: Any? = MethodCache.find(1470467230)
                        if (method == null) {
                            method = MethodCache.resolve(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 30,
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16).toChar(),
                                65296 - View.getDefaultSize(0, 0), -54139301, false, "",
                                arrayOf<Class<*>>(Any::class.java, Any::class.java)
                            )
                        }
                        (method as Method).invoke(null, engine, engine)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = temp
            }
            out[0] = String(result)
        }

        @JvmStatic
        fun initScramble() {
            // The offset 224 is set together with the table, but only scrambleTable is read by
            // decryptString.
            scrambleTable = ByteArray(0)
            scrambleOffset = 224
        }

        /**
         * Builds a byte string from a running sum: each step stores the sum's low byte and then
         * adds the next table byte.
         */
        private fun decryptString(offset: Short, length: Int, padding: Short): String {
            var idx = 4 - padding * 2
            var sum = 67 - offset * 4
            val table = scrambleTable
            val span = length * 3
            // The output holds 1 - length * 3 bytes. With length 0 it holds one byte and last is
            // 0, so the loop stores the starting sum and returns on its first pass without reading
            // the table.
            val out = ByteArray(1 - span)
            val last = 0 - span
            var i = 0
            if (table == null) {
                idx++
                sum = last + sum
            }
            while (true) {
                out[i] = sum.toByte()
                val next = i + 1
                if (i == last) {
                    // Same result as the String(bytes, hibyte = 0) constructor.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                // The table is reached only when more than one byte is produced, and idx starts at
                // 4 - padding * 2.
                val step = table!![idx]
                idx++
                sum += step
                i = next
            }
        }
    }
}
