/*
 * One pipeline step, given a downstream sink and the current value.
 */
package com.s.k;

import org.jetbrains.annotations.NotNull;

public interface Stage<K> {
  void process(@NotNull Sink<? super K> target, K sink);
}
