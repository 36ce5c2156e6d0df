/*
 * Provides one non-null string through its single getter method.
 */
package com.s.platform;

import org.jetbrains.annotations.NotNull;

public interface PinActivityNames {
  @NotNull
  String getPinActivityName();
}
