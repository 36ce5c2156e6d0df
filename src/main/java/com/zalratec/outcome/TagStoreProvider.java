package com.zalratec.outcome;

/** Gives the reader kernel's data store. */
public interface TagStoreProvider {
    TagStore getTagStore();
}
