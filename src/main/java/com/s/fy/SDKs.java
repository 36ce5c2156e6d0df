/*
 * Builds com.s.request.Billing objects for a set of operations. Each method fills a new
 * com.s.request.As with the same four fields and returns what its As() call yields. Build comes
 * from one getter of the build holder, Connect is the caller's endpoint argument and Billing is
 * the inherited field. The As field holds a com.s.body value made from the tag map (and flag,
 * where given), a new com.s.request.Stripe, or a request build passed in by the caller. Calls
 * share only the holder set in the constructor and the inherited Billing field.
 */
package com.s.fy;

import com.s.body.building;
import com.billing.plans.TagMap;

public final class SDKs extends com.s.core.Billing {
    /**
     * Every method reads this holder for the Build field. If the constructor is given null, every
     * method throws NullPointerException on its first line that uses it.
     */
    private Build build;

    public final com.s.request.Billing Billing(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.Terminal();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        // The flag is boxed with Boolean.valueOf before it is passed. Seven methods build this
        // same tag-map-plus-flag body and differ only in which build getter they call.
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    /**
     * Overloads that share a name here are not interchangeable: this one reads build.Build() and a
     * new Stripe, while the three-argument Build reads build.SaaS().
     */
    public final com.s.request.Billing Build(com.s.endpoint.Billing billing) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.Build();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new com.s.request.Stripe();
        return messageBuilder.As();
    }

    /**
     * With no flag, the body is a com.s.body.Dashboard made from the tag map alone and the
     * endpoint comes from build.Connect(). The three-argument Connect uses build.SDKs() instead.
     */
    public final com.s.request.Billing Connect(com.s.endpoint.Billing billing, TagMap tagMap) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.Connect();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new com.s.body.Dashboard(tagMap);
        return messageBuilder.As();
    }

    public final com.s.request.Billing Build(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.SaaS();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    public final com.s.request.Billing Connect(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.SDKs();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    /**
     * The caller's request build goes in as the As field unchanged, so whatever it holds at call
     * time is what the request carries.
     */
    public final com.s.request.Billing Billing(com.s.endpoint.Billing billing, com.s.request.Build requestBuild) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.Stripe();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = requestBuild;
        return messageBuilder.As();
    }

    /**
     * super(billing) runs before build is assigned, so any superclass code that calls back into
     * these methods during construction sees a null build.
     */
    public SDKs(Build build, com.s.endpoint.Billing billing) {
        super(billing);
        this.build = build;
    }

    public final com.s.request.Billing As(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.You();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    public final com.s.request.Billing Dashboard(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.Billing();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    public final com.s.request.Billing SDKs(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.accounts();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }

    public final com.s.request.Billing Terminal(com.s.endpoint.Billing billing, TagMap tagMap, boolean flag) {
        com.s.request.As messageBuilder = new com.s.request.As();
        messageBuilder.Build = this.build.and();
        messageBuilder.Connect = billing;
        messageBuilder.Billing = this.Billing;
        messageBuilder.As = new building(tagMap, Boolean.valueOf(flag));
        return messageBuilder.As();
    }
}
