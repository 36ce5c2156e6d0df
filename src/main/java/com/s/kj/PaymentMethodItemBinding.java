/*
 * Binds one payment-method row: a LinearLayout root holding two Labels, an ActionButton, a
 * FrameLayout, an ImageView and a ColorBar, each found by id. inflate builds the row from its
 * layout, then bind checks the six children in a fixed order. bind throws NullPointerException
 * carrying the resource name of the first child that is missing.
 */
package com.s.kj;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.ActionButton;
import com.s.kk.ColorBar;
import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class PaymentMethodItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Label description;

  @NonNull
  public final ActionButton selectButton;

  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final Label headerName;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ColorBar divider;

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed only to supply layout parameters, with attaching off. The row is added by
    // addView below, so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.stripe_terminal_non_card_payment_method_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was not found. The code
    // after the block turns that id into the exception message.
    missingId: {
      id = R.id.body_payment_method_description;
      Label bodyPaymentMethodDescription = ViewBindings.findChildViewById(rootView, id);
      if (bodyPaymentMethodDescription == null) {
        break missingId;
      }

      id = R.id.button_select;
      ActionButton buttonSelect = ViewBindings.findChildViewById(rootView, id);
      if (buttonSelect == null) {
        break missingId;
      }

      id = R.id.container_image;
      FrameLayout containerImage = ViewBindings.findChildViewById(rootView, id);
      if (containerImage == null) {
        break missingId;
      }

      id = R.id.header_payment_method_name;
      Label headerPaymentMethodName = ViewBindings.findChildViewById(rootView, id);
      if (headerPaymentMethodName == null) {
        break missingId;
      }

      id = R.id.image_payment_method;
      ImageView imagePaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (imagePaymentMethod == null) {
        break missingId;
      }

      id = R.id.stripe_terminal_divider;
      ColorBar stripeTerminalDivider = ViewBindings.findChildViewById(rootView, id);
      if (stripeTerminalDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayout. A root of another type throws ClassCastException only
      // here, after all six children were found.
      return new PaymentMethodItemBinding((LinearLayout) rootView, bodyPaymentMethodDescription, buttonSelect,
          containerImage, headerPaymentMethodName, imagePaymentMethod, stripeTerminalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * bind passes these by position. description and headerName are both Labels, so swapping their
   * order still compiles but binds each to the other's view.
   */
  private PaymentMethodItemBinding(@NonNull LinearLayout rootView, @NonNull Label description,
      @NonNull ActionButton selectButton, @NonNull FrameLayout imageContainer,
      @NonNull Label headerName, @NonNull ImageView image, @NonNull ColorBar divider) {
    this.rootView = rootView;
    this.description = description;
    this.selectButton = selectButton;
    this.imageContainer = imageContainer;
    this.headerName = headerName;
    this.image = image;
    this.divider = divider;
  }
}
