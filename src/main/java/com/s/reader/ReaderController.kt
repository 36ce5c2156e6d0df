package com.s.reader

import com.sdk.scheduling.Scheduler
import com.sdk.scheduling.Task
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Runs a transaction flow's work on the reader's executor: a task at once, a timer after its delay.
 * Once [pause]d, work that has not started yet is dropped.
 */
class ReaderController(private val executor: ScheduledExecutorService) : Scheduler {
    @Volatile
    private var paused = false

    override fun newTask(): Task<Unit> = ReaderTask(0L)

    override fun newTimer(delayMs: Long): Task<Unit> = ReaderTask(delayMs)

    fun pause() {
        paused = true
    }

    private inner class ReaderTask(private val delayMs: Long) : Task<Unit> {
        override fun <R> execute(work: () -> R, onResult: ((R) -> Unit)?, onError: (Throwable) -> Unit) {
            schedule {
                val result = try {
                    work()
                } catch (e: Throwable) {
                    onError(e)
                    return@schedule
                }
                onResult?.invoke(result)
            }
        }

        override fun submit(work: () -> Unit, then: (Unit) -> Unit) {
            schedule { then(work()) }
        }

        @Volatile
        private var scheduled: ScheduledFuture<*>? = null

        override fun cancel() {
            scheduled?.cancel(false)
        }

        private fun schedule(job: () -> Unit) {
            scheduled = executor.schedule({ if (!paused) job() }, delayMs, TimeUnit.MILLISECONDS)
        }
    }
}
