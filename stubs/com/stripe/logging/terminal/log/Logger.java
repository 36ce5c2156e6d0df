// Stand-in for the terminal maker's logger (part of its SDK, not to be had here): writes to the
// Android log under its tag.
package com.stripe.logging.terminal.log;

import android.util.Log;

public class Logger {
   private final String tag;

   public Logger(String tag) {
      this.tag = tag;
   }

   public void d(String message) {
      Log.d(tag, message);
   }
}
