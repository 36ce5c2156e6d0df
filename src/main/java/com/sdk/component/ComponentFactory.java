/*
 * Returns a non-null Component from its single create method.
 */
package com.sdk.component;

import org.jetbrains.annotations.NotNull;

public interface ComponentFactory {
  @NotNull Component create();
}
