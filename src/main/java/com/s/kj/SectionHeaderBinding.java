/*
 * Binds a section header whose ConstraintLayout root holds one Label with the header_content id,
 * exposed as header. inflate builds it from its layout and calls bind. bind throws
 * NullPointerException naming that id if the Label is absent.
 */
package com.s.kj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Label header;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout parameters here. Attaching is done by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private SectionHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull Label header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_content;
      Label header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new SectionHeaderBinding((ConstraintLayout) rootView, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
