// Stand-in for the terminal maker's logger factory (part of its SDK, not to be had here): hands out
// a Logger tagged with the class it is created for.
package com.stripe.logging.terminal.log;

import kotlin.reflect.KClass;

public class LoggerFactory {
   public Logger create(KClass<?> type) {
      return new Logger(type.getSimpleName());
   }
}
