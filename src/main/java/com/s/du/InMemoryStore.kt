/*
 * Implements KeyValueStore over a mutable string map, which is empty unless one is passed in.
 */
package com.s.du

class InMemoryStore(private val entries: MutableMap<String, String> = mutableMapOf()) : KeyValueStore
