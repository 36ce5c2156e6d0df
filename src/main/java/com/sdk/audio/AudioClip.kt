/*
 * Holds raw audio bytes together with their format and duration. createAudioTrack builds a
 * static-mode AudioTrack preloaded with the bytes, and concat joins two clips that share a format.
 */
package com.sdk.audio

import android.media.AudioFormat
import android.media.AudioTrack
import kotlin.time.Duration

class AudioClip(
    val format: AudioFormat,
    private val duration: Duration,
    val data: ByteArray,
) {
    /**
     * In static mode all data must be written before playback; the buffer is sized to data.size,
     * so one write fills it. Each call builds a new track that the caller must release.
     */
    fun createAudioTrack(): AudioTrack {
        return AudioTrack.Builder()
            .setAudioFormat(format)
            .setBufferSizeInBytes(data.size)
            .setTransferMode(AudioTrack.MODE_STATIC)
            .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
            .build()
            .apply { write(data, 0, data.size) }
    }

    /**
     * For example, a 1 s clip joined to a 2 s clip gives 3 s, with this clip's bytes followed by
     * the other's; a format mismatch throws IllegalArgumentException.
     */
    fun concat(other: AudioClip): AudioClip {
        require(format == other.format) { "AudioFormat must match: $format != ${other.format}" }

        return AudioClip(
            format,
            duration + other.duration,
            (data + other.data)
        )
    }
}
