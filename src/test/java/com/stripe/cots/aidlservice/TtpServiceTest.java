package com.stripe.cots.aidlservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TtpServiceTest {
    @Test
    public void theManifestRegistersTheServiceAndItStarts() {
        Application application = RuntimeEnvironment.getApplication();
        ResolveInfo found = application.getPackageManager().resolveService(new Intent(application, TtpService.class), 0);
        assertNotNull(found);
        assertEquals(TtpService.class.getName(), found.serviceInfo.name);

        TtpService service = Robolectric.buildService(TtpService.class).create().get();
        assertSame(application, service.getApplicationContext());
    }
}
