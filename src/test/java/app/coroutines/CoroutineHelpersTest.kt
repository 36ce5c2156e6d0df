package app.coroutines

import app.listener.DelegatingConsumer
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CoroutineHelpersTest {
    private class Resource : AutoCloseable {
        var closed = 0
        override fun close() {
            closed++
        }
    }

    @Test
    fun registryClosesReplacedAndAllResourcesOnceAndLateOnesAtOnce() {
        val registry = CloseableRegistry()
        val first = Resource()
        val second = Resource()
        registry.addCloseable("scope", first)
        registry.addCloseable("scope", second)
        assertEquals(1, first.closed)
        assertEquals(second, registry.getCloseable("scope"))

        registry.closeAll()
        registry.closeAll()
        assertEquals(1, second.closed)
        val late = Resource()
        registry.addCloseable("late", late)
        assertEquals(1, late.closed)
    }

    @Test
    fun closingTheMainScopeCancelsItsCoroutines() {
        val scope = MainScopeFactory.create()
        val child = scope.launch { awaitCancellation() }
        ShadowLooper.idleMainLooper()
        assertTrue(child.isActive)
        scope.close()
        ShadowLooper.idleMainLooper()
        assertTrue(child.isCancelled)
        assertTrue(scope.coroutineContext[Job]!!.isCancelled)
    }

    @Test
    fun delegatingConsumerForwardsOrThrowsWithoutDelegate() {
        val consumer = DelegatingConsumer()
        try {
            consumer.accept(1)
            throw AssertionError("accepted without a delegate")
        } catch (expected: NullPointerException) {
        }
        val seen = mutableListOf<Any?>()
        consumer.setDelegate { seen.add(it) }
        consumer.accept("x")
        assertEquals(listOf<Any?>("x"), seen)
    }
}
