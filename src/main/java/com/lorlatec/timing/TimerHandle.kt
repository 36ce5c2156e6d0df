package com.lorlatec.timing

/** A timer that the context scheduled, by the name the request flows know it. */
typealias TimerHandle<T> = com.lorlatec.timer.ScheduledTask<T>
