package com.s.cardsession;

import com.billing.plans.Tag;
import com.s.messages.MessageHeader;
import com.s.session.BaseSession;

import java.util.List;

/** The session of a card read: the addresses of its messages and the data objects the card returned. */
public final class CardReadSession extends BaseSession {
    public final MessageHeader header;
    /** The data objects of the card's last answer; null until one is read. */
    public List<Tag> tags;

    public CardReadSession(Route route, MessageHeader header) {
        super(route);
        this.header = header;
    }
}
