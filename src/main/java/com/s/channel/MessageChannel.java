/*
 * Adds to the send/receive port a non-null pending object list and a clear operation.
 */
package com.s.channel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface MessageChannel extends MessagePort {
  @NotNull
  List<Object> pending();

  void clear();
}
