/*
 * Binds a ConstraintLayout root holding a cancel button include, a header Label, a content
 * ConstraintLayout and a RecyclerView list, each looked up by id. The include is wrapped in its
 * own ActionButtonBinding, so the cancel button is reached through that object's fields.
 */
package com.s.kj;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class PaymentMethodsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionButtonBinding cancelButton;

  @NonNull
  public final Label header;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final RecyclerView paymentMethods;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  private PaymentMethodsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionButtonBinding cancelButton, @NonNull Label header,
      @NonNull ConstraintLayout content, @NonNull RecyclerView paymentMethods) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.header = header;
    this.content = content;
    this.paymentMethods = paymentMethods;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object as getRootLayout, typed as View for the ViewBinding contract.
    return rootView;
  }

  @NonNull
  public static PaymentMethodsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id on the missing view, and the code
    // after the block reports that view's resource name.
    missingId: {
      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so an include that is not an ActionButton
      // throws ClassCastException even when later views are missing.
      ActionButtonBinding cancelButton = ActionButtonBinding.bind(cancelButtonInclude);

      id = R.id.header_pay_with;
      Label headerPayWith = ViewBindings.findChildViewById(rootView, id);
      if (headerPayWith == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.list_payment_methods;
      RecyclerView listPaymentMethods = ViewBindings.findChildViewById(rootView, id);
      if (listPaymentMethods == null) {
        break missingId;
      }

      return new PaymentMethodsBinding((ConstraintLayout) rootView, cancelButton, headerPayWith,
          layoutContent, listPaymentMethods);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
