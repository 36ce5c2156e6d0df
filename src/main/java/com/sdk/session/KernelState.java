package com.sdk.session;

import com.talrolio.mpos.sdk.transaction.TransactionType;

/**
 * The state that the kernel's flow runs on, as SessionStep reads it: the action (the transaction
 * type, EMV tag 9C) that a session with the card is run for; null when there is none.
 */
public final class KernelState {
    public TransactionType action;
}
