package com.s.dp

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class CoroutineBackendTest {
      private fun backend() = CoroutineBackend(ScopeProvider(DefaultTerminalScope(mainDispatcher = Dispatchers.Unconfined)))

      @Test
      fun transactionRunsItsBlockOffTheCallerAndHandsTheResultOn() {
            val done = CountDownLatch(1)
            var result: String? = null
            var thread: Thread? = null
            backend().open<String>(10).execute({ thread = Thread.currentThread(); "approved" }, { result = it; done.countDown() }, null)
            assertTrue(done.await(5, TimeUnit.SECONDS))
            assertEquals("approved", result)
            assertTrue(thread !== Thread.currentThread())
      }

      @Test
      fun anErrorOfTheBlockReachesOnErrorOnceAndUnwrapped() {
            val done = CountDownLatch(1)
            val errors = mutableListOf<Throwable>()
            val failure = IllegalStateException("card removed")
            backend().open<String>(0).execute({ throw failure }, { done.countDown() }, { errors.add(it); done.countDown() })
            assertTrue(done.await(5, TimeUnit.SECONDS))
            Thread.sleep(100)
            assertEquals(1, errors.size)
            assertSame(failure, errors[0])
      }

      @Test
      fun closingTheBackendCancelsATransactionBeforeItsBlockRuns() {
            val backend = backend()
            val ran = CountDownLatch(1)
            backend.open<Unit>(500).execute({ ran.countDown() }, null, { ran.countDown() })
            backend.close()
            assertTrue(!ran.await(1, TimeUnit.SECONDS))
      }

      @Test
      fun cancellingOneTransactionLeavesTheOthersOfTheBackendRunning() {
            val backend = backend()
            val ran = CountDownLatch(1)
            val cancelled = backend.open<Unit>(200)
            cancelled.execute({ }, null, null)
            backend.open<Unit>(200).execute({ ran.countDown() }, null, null)
            cancelled.cancel()
            assertTrue(ran.await(2, TimeUnit.SECONDS))
      }
}
