/*
 * Holds a Context behind the ContextHolder interface; the stored context is kept but not read in
 * this class.
 */
package com.s.hr;

import android.content.Context;

import com.billing.audio.ContextHolder;

import org.jetbrains.annotations.NotNull;

public final class ApplicationContextHolder implements ContextHolder {
   @NotNull
   private final Context context;

   public ApplicationContextHolder(@NotNull Context context) {
      this.context = context;
   }
}
