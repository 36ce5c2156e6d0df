/*
 * Holds per-request metadata for an AIDL call and replaces the generated hashCode, while the
 * generated equals still compares all seven properties. The hash folds the fields together with
 * multiplier 31. For deviceInfo and versionInfo, it builds a class name and a method name with
 * decode, loads the class, and invokes that method reflectively. decode fills a character buffer
 * in two passes, indexed by a ByteCounter and driven by static methods that MethodCache finds by
 * id. Reflective failures are rethrown as their cause.
 */
package com.sdk.aidl

import android.graphics.Color
import android.media.AudioTrack
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.s.ei.ByteCounter
import com.sdk.reflect.MethodCache
import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import java.lang.reflect.Method

/** Per-request metadata sent along with an AIDL request. */
data class AidlRequestContext(
  val requestId: Long,
  val sessionToken: String,
  val localIpAddress: String,
  val deviceInfo: DeviceInfo,
  val versionInfo: VersionInfoPb,
  val parentId: Long,
  val callerIdentity: AidlCallerIdentity,
) {

  // The proto fields are hashed through reflection, with class and method names taken from the encoded table.
  override fun hashCode(): Int {
    // The first three properties are folded as ((a*31+b)*31+c)*31, which leaves room for the
    // reflective deviceInfo hash to be added next.
    var result =
      ((requestId.hashCode() * 31 + sessionToken.hashCode()) * 31 + localIpAddress.hashCode()) * 31
    val deviceInfoHash = unwrapping {
      val className = decode(
        sign(AudioTrack.getMinVolume()),
        (KeyEvent.getModifierMetaStateMask().toByte() + 1).toChar(),
        Color.green(0) + 40,
      )
      val methodName = decode(
        40 - Color.red(0),
        (KeyEvent.getMaxKeyCode() shr 16).toChar(),
        9 - sign(AudioTrack.getMaxVolume()),
      )
      // getMethod is called with no parameter types, so only a public no-argument method matches;
      // a non-Int return value fails the cast.
      Class.forName(className).getMethod(methodName).invoke(deviceInfo) as Int
    }
    result = (result + deviceInfoHash) * 31
    val versionInfoHash = unwrapping {
      val className = decode(
        TextUtils.indexOf("", '0', 0, 0) + 49,
        (KeyEvent.getDeadChar(0, 0) + 19214).toChar(),
        (ViewConfiguration.getJumpTapTimeout() shr 16) + 43,
      )
      val methodName = decode(
        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 40,
        sign(TypedValue.complexToFloat(0)).toChar(),
        8 - Color.green(0),
      )
      Class.forName(className).getMethod(methodName).invoke(versionInfo) as Int
    }
    // callerIdentity contributes its data-class hash, which covers packageName, pid and uid.
    return ((result + versionInfoHash) * 31 + parentId.hashCode()) * 31 + callerIdentity.hashCode()
  }

  private companion object {
    /**
     * decode reads this table at offset plus position for each character it produces.
     */
    private var cipherTable = charArrayOf()
    /**
     * Passed unchanged to the mixing method for every character.
     */
    private var cipherKey = 2687213020158513953L

    /**
     * NaN fails both comparisons and so yields -1.
     */
    private fun sign(value: Float): Int = if (value > 0.0f) 1 else if (value == 0.0f) 0 else -1

    /** Runs [block], rethrowing the cause of a failure when it has one. */
    private inline fun <T> unwrapping(block: () -> T): T =
      try {
        block()
      } catch (e: Throwable) {
        // Only one level is unwrapped, and a failure without a cause is rethrown as is.
        throw e.cause ?: e
      }

    /**
     * The step method is invoked statically with the counter as both arguments; decode's loops
     * only end if this call advances counter.count.
     */
    private fun advance(counter: ByteCounter, method: Any?) {
      unwrapping { (method as Method).invoke(null, counter, counter) }
    }

    /** Decodes [length] characters of [cipherTable] starting at [offset] with [key]. */
    private fun decode(offset: Int, key: Char, length: Int): String {
      val counter = ByteCounter()
      val mixed = LongArray(length)
      // The counter doubles as the loop index, so it is reset before each of the two passes.
      counter.count = 0
      while (counter.count < length) {
        val position = counter.count
        val encoded = cipherTable[offset + position]
        val seed = unwrapping {
          // The cache is checked by id first, and on a miss resolve is given parameter types
          // matching the invoke below.
          val method = MethodCache.lookup(-1107033964)
            ?: MethodCache.resolve(
              TextUtils.getOffsetBefore("", 0) + 23,
              (47213 - TextUtils.getOffsetBefore("", 0)).toChar(),
              36014 - TextUtils.indexOf("", "", 0, 0),
              358902353,
              false,
              "",
              arrayOf<Class<*>>(Int::class.javaPrimitiveType!!),
            )
          (method as Method).invoke(null, encoded.code) as Long
        }
        // Each mixed value depends on the table character's seed, its position, cipherKey and the
        // key argument.
        mixed[position] = unwrapping {
          val method = MethodCache.lookup(1984817597)
            ?: MethodCache.resolve(
              KeyEvent.getDeadChar(0, 0) + 17,
              View.getDefaultSize(0, 0).toChar(),
              77677 - TextUtils.lastIndexOf("", '0', 0, 0),
              -584219784,
              false,
              "",
              arrayOf<Class<*>>(
                Long::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!,
                Long::class.javaPrimitiveType!!,
                Int::class.javaPrimitiveType!!,
              ),
            )
          (method as Method).invoke(null, seed, position.toLong(), cipherKey, key.code) as Long
        }
        val step = unwrapping {
          MethodCache.lookup(-1647053979)
            ?: MethodCache.resolve(
              Color.rgb(0, 0, 0) + 16777266,
              ExpandableListView.getPackedPositionType(0L).toChar(),
              View.resolveSize(0, 0) + 18086,
              917739936,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
        }
        advance(counter, step)
      }
      val chars = CharArray(length)
      counter.count = 0
      while (counter.count < length) {
        val position = counter.count
        // Long to Int to Char keeps the low 16 bits, so 0x10041 becomes 'A' (0x41).
        chars[position] = mixed[position].toInt().toChar()
        val step = unwrapping {
          MethodCache.lookup(-1647053979)
            ?: MethodCache.resolve(
              View.MeasureSpec.getMode(0) + 50,
              (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
              18086 - sign(TypedValue.complexToFloat(0)),
              917739936,
              false,
              "",
              arrayOf<Class<*>>(Any::class.java, Any::class.java),
            )
        }
        advance(counter, step)
      }
      // With length zero, both loops are skipped, no method is looked up and an empty string is
      // returned.
      return String(chars)
    }
  }
}
