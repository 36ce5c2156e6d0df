package com.zalratec.payloads;

import com.s.messages.Body;
import com.zalratec.bytes.Bytes;

/** A message body of bytes: a step's DOL data, or the value the terminal gives in a data exchange. */
public class BytesPayload extends Body {
    public final Bytes bytes;

    public BytesPayload(Bytes bytes) {
        this.bytes = bytes;
    }
}
