/*
 * Binds one selection-list row: a FrameLayout root holding an ItemButton with the item_button id.
 * inflate builds the row with attaching off and adds it to parent itself when asked. It then calls
 * bind, which throws NullPointerException naming the id if the button is missing.
 */
package com.s.kj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.ItemButton;
import com.stripe.cots.R;

public final class SelectionListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ItemButton itemButton;

  @NonNull
  public FrameLayout getFrame() {
    return rootView;
  }

  @NonNull
  public static SelectionListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater give the row layout parameters for it, even though
    // attaching waits for addView below.
    View root = inflater.inflate(R.layout.stripe_terminal_option_selection_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SelectionListItemBinding(@NonNull FrameLayout rootView, @NonNull ItemButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.item_button;
      ItemButton itemButton = ViewBindings.findChildViewById(rootView, id);
      if (itemButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; getFrame and getRoot both return this same object.
      return new SelectionListItemBinding((FrameLayout) rootView, itemButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
