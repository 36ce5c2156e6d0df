package com.s.api;

/** One record of card data the reader is configured with (its tags). */
public interface CardRecord {
}
