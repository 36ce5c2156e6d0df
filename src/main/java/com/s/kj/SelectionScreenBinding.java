/*
 * Binds a screen with a FrameLayout root holding, in lookup order, an amount Label, a cancel
 * include, a header Label, an amount-container LinearLayout and a SelectionView. The cancel
 * include is wrapped in an ActionButtonBinding. The first missing child makes bind throw
 * NullPointerException with its resource name.
 */
package com.s.kj;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sdk.selection.SelectionView;
import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class SelectionScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Label amount;

  @NonNull
  public final ActionButtonBinding cancelButton;

  @NonNull
  public final Label header;

  @NonNull
  public final LinearLayout amountContainer;

  @NonNull
  public final SelectionView selections;

  @NonNull
  public FrameLayout getFrame() {
    return rootView;
  }

  /**
   * bind passes arguments by position. amount and header are both Labels, so swapping them
   * compiles but binds each to the other's view.
   */
  private SelectionScreenBinding(@NonNull FrameLayout rootView, @NonNull Label amount,
      @NonNull ActionButtonBinding cancelButton, @NonNull Label header,
      @NonNull LinearLayout amountContainer, @NonNull SelectionView selections) {
    this.rootView = rootView;
    this.amount = amount;
    this.cancelButton = cancelButton;
    this.header = header;
    this.amountContainer = amountContainer;
    this.selections = selections;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.amount;
      Label amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      // The include is cast to ActionButton inside this call, so a wrong view type throws
      // ClassCastException before header and the later views are checked.
      ActionButtonBinding cancelButton = ActionButtonBinding.bind(cancelButtonInclude);

      id = R.id.header;
      Label header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The header_amount_container id is exposed as the amountContainer field.
      id = R.id.header_amount_container;
      LinearLayout headerAmountContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerAmountContainer == null) {
        break missingId;
      }

      id = R.id.selections;
      SelectionView selections = ViewBindings.findChildViewById(rootView, id);
      if (selections == null) {
        break missingId;
      }

      // The root must be a FrameLayout; getFrame and getRoot both return it.
      return new SelectionScreenBinding((FrameLayout) rootView, amount, cancelButton, header,
          headerAmountContainer, selections);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
