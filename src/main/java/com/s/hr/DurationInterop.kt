@file:JvmName("DurationInterop")

package com.s.hr

import android.media.AudioFormat
import com.sdk.audio.AudioClip
import kotlin.time.Duration

// Java cannot name the JVM methods of Kotlin code that takes a Duration (their names carry a
// suffix); ToneGenerator reaches them here, passing the Duration as its raw long.

@JvmName("inWholeMilliseconds")
fun inWholeMilliseconds(duration: Duration): Long = duration.inWholeMilliseconds

@JvmName("audioClip")
fun audioClip(format: AudioFormat, duration: Duration, data: ByteArray): AudioClip = AudioClip(format, duration, data)
