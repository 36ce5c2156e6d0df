package com.zalratec.callbacks;

import com.zalratec.messages.Message;

/** Where a kernel step reports that it failed on the request it was started with. */
public interface StepCallback {
    void onError(Message request, Exception error);
}
