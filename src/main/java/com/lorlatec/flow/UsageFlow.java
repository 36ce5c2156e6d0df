/*
 * Entry point for the card usage checks: each execute starts a child flow whose ConfigState comes
 * from the getter and chains six checks, from usage control first to expiry last. A fresh chain
 * and fresh check instances are made on every call, so only the getter is shared between calls.
 */
package com.lorlatec.flow;

import com.lorlatec.checks.AidCheck;
import com.lorlatec.checks.EffectiveDateCheck;
import com.lorlatec.checks.ExpiryAfterCheck;
import com.lorlatec.checks.RequiredDataCheck;
import com.lorlatec.checks.UsageControlCheck;
import com.lorlatec.checks.VersionCheck;
import com.s.cv.ConfigState;
import com.lorlatec.config.ConfigStateGetter;
import com.lorlatec.engine.FlowChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.s.k.Pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the card checks on the {@link ConfigState} provided by {@link ValueGetter configState getter}.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class UsageFlow implements FlowHandler<Object> {

    @NotNull
    private final ValueGetter<ConfigState> getter;

    /**
     * @param getter provides the {@link ConfigState} used by the checks.
     */
    private UsageFlow(@NotNull ValueGetter<ConfigState> getter) {
        this.getter = getter;
    }

    /**
     * The only way in from outside, since the injecting constructor is private; it always supplies
     * a ConfigStateGetter.
     */
    public UsageFlow() {
        this(new ConfigStateGetter());
    }

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        // The getter, not this handler's own state, supplies the ConfigState that the chained
        // checks read.
        transactionContext.buildChild(getter, new FlowChain()
                .then(new UsageControlCheck())
                .then(new EffectiveDateCheck())
                .then(new AidCheck())
                .then(new RequiredDataCheck())
                .then(new VersionCheck())
                .then(new ExpiryAfterCheck()));
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
