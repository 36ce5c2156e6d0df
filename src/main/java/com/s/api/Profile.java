package com.s.api;

/** The transaction profile the reader runs with. */
public interface Profile {
}
