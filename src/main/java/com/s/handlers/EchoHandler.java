package com.s.handlers;

import com.s.callbacks.CompletionCallback;
import com.s.commands.CommandHandler;
import com.s.handlers.Bus;
import com.s.io.IoTerminal;
import com.s.messages.Message;

import java.util.Random;

/**
 * Posts the input message unchanged to the bus.
 */


public final class EchoHandler implements CommandHandler {

    public static int seed = 0;

    public static int callCount = 0;

    private Bus bus;

    @Override
    public final void handle(Message inputMessage,
                         IoTerminal inputIoTerminal, CompletionCallback billingProcessorGenerator) {
        bus.post(inputMessage);
    }

    // Returns a cached random value that is renewed every 5383179 calls
    public static int nextSeed() {
        if (callCount % 5383179 == 0) {
            seed = new Random().nextInt();
        }
        callCount++;
        return seed;
    }

    public EchoHandler(Bus bus) {
        this.bus = bus;
    }
}
