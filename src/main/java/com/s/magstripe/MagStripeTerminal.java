package com.s.magstripe;

import com.s.handlers.Terminal;
import com.s.provider.SdkProvider;

/** The terminal that a mag-stripe reader session runs for. */
public final class MagStripeTerminal extends SdkProvider implements Terminal {
    public MagStripeTerminal(Endpoints endpoints) {
        super(endpoints);
    }
}
