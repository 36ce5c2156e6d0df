package com.billing.account;

import com.billing.routing.SessionKey;

/**
 * The session keys of the account that a request is bound to: the sessions its messages go to and
 * the key its replies go to.
 */
public interface AccountProvider {
    /** The key of the session that completes a transaction. */
    SessionKey getCompletionKey();

    /** The key that the replies of this account's sessions go to. */
    SessionKey getReplyKey();

    /** The key of the session that a payment request is forwarded to. */
    SessionKey getPaymentKey();
}
