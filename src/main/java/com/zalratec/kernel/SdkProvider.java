package com.zalratec.kernel;

import com.zalratec.handlers.Context;
import com.zalratec.messages.Message;
import com.zalratec.profile.AccountProvider;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The context that a kernel module's states run in: the account profile, the card that commands
 * go to, and the messages (the card's answers) waiting for the state machine.
 */
public abstract class SdkProvider implements Context {
    @NotNull
    public final AccountProvider profile;
    @Nullable
    private Context card;
    private final Deque<Message> inbox = new ArrayDeque<>();

    protected SdkProvider(@NotNull AccountProvider profile) {
        this.profile = profile;
    }

    /** The card that commands go to. */
    public final void connect(@NotNull Context card) {
        this.card = card;
    }

    @Override
    public final Message transceive(Message request) throws InterruptedException {
        if (card == null) {
            throw new IllegalStateException("No card is connected.");
        }
        return card.transceive(request);
    }

    /** Queues a message for the state machine. */
    public final synchronized void deliver(@NotNull Message message) {
        inbox.add(message);
    }

    /** The next queued message, or null. */
    @Nullable
    public final synchronized Message next() {
        return inbox.poll();
    }
}
