package com.zalratec.gpo;

import com.zalratec.kernel.SdkProvider;
import com.zalratec.profile.AccountProvider;

/** The context of the GPO states: the account profile, the GPO events and the states' identifiers. */
public final class GpoContext extends SdkProvider {
    public final GpoEvents events;
    public final ReaderStrings states;

    public GpoContext(AccountProvider profile, GpoEvents events, ReaderStrings states) {
        super(profile);
        this.events = events;
        this.states = states;
    }
}
