/*
 * Binds a layout containing a RecyclerView with the selection_list id. inflate merges the layout
 * straight into the given parent and then binds that parent. As a result, getRoot returns the
 * caller's ViewGroup rather than a view created from the layout.
 */
package com.s.kj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class SelectionListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView selectionList;

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  private SelectionListBinding(@NonNull View rootView, @NonNull RecyclerView selectionList) {
    this.rootView = rootView;
    this.selectionList = selectionList;
  }

  @NonNull
  public static SelectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.selection_list;
      RecyclerView selectionList = ViewBindings.findChildViewById(rootView, id);
      if (selectionList == null) {
        break missingId;
      }

      // The cast changes nothing: the root is kept as a plain View, so no particular layout type
      // is required.
      View view = (View) rootView;

      return new SelectionListBinding(view, selectionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SelectionListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so calling this twice on one parent adds the
    // layout twice.
    inflater.inflate(R.layout.stripe_terminal_option_selection_list_layout, parent);
    return bind(parent);
  }
}
