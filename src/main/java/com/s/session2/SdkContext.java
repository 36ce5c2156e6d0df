package com.s.session2;

import com.billing.plans.TagMap;

/** The reader SDK's process-wide state: the terminal's configuration of the last reader built. */
public enum SdkContext {
    INSTANCE;

    public volatile TagMap terminalConfig;
}
