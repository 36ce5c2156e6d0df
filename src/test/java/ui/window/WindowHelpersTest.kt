package ui.window

import android.app.Activity
import android.content.ContextWrapper
import m1.WindowMetricsHelperApi30
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WindowHelpersTest {
    @Test
    fun findsTheActivityBehindWrappersAndRefusesAnApplication() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertSame(activity, UiContextFinder.findUiContext(ContextWrapper(ContextWrapper(activity))))
        try {
            UiContextFinder.findUiContext(RuntimeEnvironment.getApplication())
            throw AssertionError("an application is no UI context")
        } catch (expected: IllegalArgumentException) {
        }
    }

    @Test
    fun windowMetricsCarryTheCurrentBounds() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        assertEquals(WindowMetricsHelperApi30.a(activity), WindowMetricsHelperApi30.c(activity).bounds)
    }
}
