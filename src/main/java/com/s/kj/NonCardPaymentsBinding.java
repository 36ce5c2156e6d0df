/*
 * Binds a ContentLayout root that must contain a header Label and an IconView, each looked up by
 * id. The list field is the root itself, so list, getRootView and getRoot all return one object. A
 * root of another type fails the cast with ClassCastException.
 */
package com.s.kj;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kk.ContentLayout;
import com.sdk.widget.IconView;
import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class NonCardPaymentsBinding implements ViewBinding {
  @NonNull
  private final ContentLayout rootView;

  @NonNull
  public final Label header;

  @NonNull
  public final IconView icon;

  @NonNull
  public final ContentLayout list;

  @NonNull
  public ContentLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootView();
  }

  private NonCardPaymentsBinding(@NonNull ContentLayout rootView, @NonNull Label header, @NonNull IconView icon,
      @NonNull ContentLayout list) {
    this.rootView = rootView;
    this.header = header;
    this.icon = icon;
    this.list = list;
  }

  @NonNull
  public static NonCardPaymentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so breaking out leaves id on the first view not
    // found. For example, if both views are missing, only the header id is reported in the
    // exception below.
    missingId: {
      id = R.id.header_non_card_payments;
      Label headerNonCardPayments = ViewBindings.findChildViewById(rootView, id);
      if (headerNonCardPayments == null) {
        break missingId;
      }

      id = R.id.icon_non_card_payments;
      IconView iconNonCardPayments = ViewBindings.findChildViewById(rootView, id);
      if (iconNonCardPayments == null) {
        break missingId;
      }

      ContentLayout list = (ContentLayout) rootView;

      return new NonCardPaymentsBinding((ContentLayout) rootView, headerNonCardPayments, iconNonCardPayments,
          list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
