package com.zalratec.payloads;

import com.s.messages.Body;

/** The body of the message that tells a step's process the step was cancelled. */
public class CancelPayload extends Body {
}
