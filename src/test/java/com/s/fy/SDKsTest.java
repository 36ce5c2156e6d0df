package com.s.fy;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import com.billing.plans.TagMap;
import com.s.body.Dashboard;
import com.s.endpoint.Billing;
import com.s.endpoint.Connect;

import java.lang.reflect.Proxy;

import org.junit.Test;

public class SDKsTest {
    private final Build endpoints = (Build) Proxy.newProxyInstance(Build.class.getClassLoader(), new Class<?>[] {Build.class},
            (proxy, method, args) -> new Billing(Connect.Connect(), method.getName()));
    private final Billing own = new Billing(Connect.Connect(), "own");

    @Test
    public void aRequestCarryingTagsGoesToItsKindsEndpointFromThePart() {
        TagMap tags = new TagMap();
        Billing subject = new Billing(Connect.Connect(), "subject");

        com.s.request.Billing request = new SDKs(endpoints, own).Connect(subject, tags);

        assertEquals(new Billing(Connect.Connect(), "Connect"), request.destination);
        assertSame(subject, request.subject);
        assertSame(own, request.source);
        assertSame(tags, ((Dashboard) request.body).tags);
    }
}
