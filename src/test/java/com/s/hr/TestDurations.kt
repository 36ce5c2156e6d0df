@file:JvmName("TestDurations")

package com.s.hr

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// ToneSource takes a Duration as its raw long: the Java tests get one here.
@JvmName("milliseconds")
fun milliseconds(value: Long): Duration = value.milliseconds
