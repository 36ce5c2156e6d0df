/*
 * Binds a view that is itself an ActionButton. bind rejects null with a NullPointerException whose
 * message is rootView, then casts the view. So rootView, terminal and getRoot all hold the same
 * object, and a view of any other type throws ClassCastException.
 */
package com.s.kj;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sdk.widget.ActionButton;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final ActionButton rootView;

  @NonNull
  public final ActionButton terminal;

  @NonNull
  public ActionButton getRootButton() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootButton();
  }

  private ActionButtonBinding(@NonNull ActionButton rootView, @NonNull ActionButton terminal) {
    this.rootView = rootView;
    this.terminal = terminal;
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ActionButton terminal = (ActionButton) rootView;

    return new ActionButtonBinding((ActionButton) rootView, terminal);
  }
}
