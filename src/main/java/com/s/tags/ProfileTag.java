package com.s.tags;

/** The card's application interchange profile (tag 82) as the reader sessions read it. */
public interface ProfileTag {
}
