package com.zalratec.kernel;

import com.s.messages.Body;
import com.zalratec.callbacks.StepCallback;
import com.zalratec.messages.Message;
import com.zalratec.messages.Reply;

/**
 * The work of a kernel part for one request, run when it is made: the message the part created for
 * the request is handed to the part as the request's reply, then the part hands its result on to the
 * step's callback.
 */
abstract class StepTask {
    StepTask(Body payload, Message response, StepCallback callback, Message request) {
        onReady(new Reply(request, response, payload));
        handle(callback);
    }

    public abstract void onReady(Reply receipt);

    public abstract void handle(StepCallback callback);
}
