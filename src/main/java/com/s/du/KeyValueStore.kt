package com.s.du

/** A store of string entries by key; [InMemoryStore] keeps them in a map. */
interface KeyValueStore
