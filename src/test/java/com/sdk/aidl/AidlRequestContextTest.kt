package com.sdk.aidl

import com.stripe.proto.model.common.DeviceInfo
import com.stripe.proto.model.common.VersionInfoPb
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class AidlRequestContextTest {
    private val deviceInfo = DeviceInfo()
    private val versionInfo = VersionInfoPb()

    private fun context(caller: AidlCallerIdentity) =
        AidlRequestContext(7L, "token", "local", deviceInfo, versionInfo, 3L, caller)

    @Test
    fun aRequestIsTheSameOnlyFromTheSameCaller() {
        val caller = AidlCallerIdentity("app.one", 100, 10001)

        assertEquals(context(caller), context(AidlCallerIdentity("app.one", 100, 10001)))
        assertNotEquals(context(caller), context(AidlCallerIdentity("app.two", 101, 10002)))
        assertEquals(caller, context(caller).callerIdentity)
    }
}
