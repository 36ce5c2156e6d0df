/*
 * Two operations, send and receive, each taking a non-null byte array.
 */
package com.s.channel;

import org.jetbrains.annotations.NotNull;

public interface MessagePort {
  void send(@NotNull final byte[] message);
  void receive(@NotNull final byte[] message);
}
