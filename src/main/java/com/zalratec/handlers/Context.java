package com.zalratec.handlers;

import com.zalratec.messages.Message;

/** What the reader kernel's states run against: it sends a message to the card and gives back its answer. */
public interface Context {
    Message transceive(Message request) throws InterruptedException;
}
