/*
 * Binds a ConstraintLayout root and ten children found by id in a fixed order: an amount header, a
 * tip edit button, a cancel include, a details layout, a QR label, a QR icon, a QR image, a QR
 * card, QR content and a scan prompt. The cancel include is wrapped in an ActionButtonBinding. A
 * missing child makes bind throw NullPointerException with that child's resource name.
 */
package com.s.kj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.s.kk.AnimatedButton;
import com.sdk.widget.Label;
import com.stripe.cots.R;

public final class QrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Label header;

  @NonNull
  public final AnimatedButton buttonEdit;

  @NonNull
  public final ActionButtonBinding cancelButton;

  @NonNull
  public final LinearLayout details;

  @NonNull
  public final Label qrLabel;

  @NonNull
  public final ImageView qrIcon;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final CardView qrLayout;

  @NonNull
  public final ConstraintLayout qrContent;

  @NonNull
  public final Label scanPrompt;

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * The parameter order must match the positional call in bind. Three Labels (header, qrLabel,
   * scanPrompt) share a type, as do two ImageViews (qrIcon, qrImage), so a reorder compiles but
   * binds the wrong views.
   */
  private QrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Label header,
      @NonNull AnimatedButton buttonEdit, @NonNull ActionButtonBinding cancelButton,
      @NonNull LinearLayout details, @NonNull Label qrLabel, @NonNull ImageView qrIcon,
      @NonNull ImageView qrImage, @NonNull CardView qrLayout, @NonNull ConstraintLayout qrContent,
      @NonNull Label scanPrompt) {
    this.rootView = rootView;
    this.header = header;
    this.buttonEdit = buttonEdit;
    this.cancelButton = cancelButton;
    this.details = details;
    this.qrLabel = qrLabel;
    this.qrIcon = qrIcon;
    this.qrImage = qrImage;
    this.qrLayout = qrLayout;
    this.qrContent = qrContent;
    this.scanPrompt = scanPrompt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, and breaking out leaves it on the first missing view. For
    // example, if the first three lookups succeed and details is missing, details is reported and
    // no later id is checked.
    missingId: {
      // Field names differ from ids: amount_header maps to header, button_edit_tip to buttonEdit,
      // header_qr_code_label to qrLabel, image_qr_code_icon to qrIcon, image_view_qr_code to
      // qrImage, layout_qr_code to qrLayout, and layout_qr_code_content to qrContent.
      id = R.id.amount_header;
      Label amountHeader = ViewBindings.findChildViewById(rootView, id);
      if (amountHeader == null) {
        break missingId;
      }

      id = R.id.button_edit_tip;
      AnimatedButton buttonEditTip = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTip == null) {
        break missingId;
      }

      id = R.id.cancel_button_include;
      View cancelButtonInclude = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonInclude == null) {
        break missingId;
      }
      // The include is cast to ActionButton inside this call, before the remaining seven lookups.
      // A wrong type there therefore throws ClassCastException first.
      ActionButtonBinding cancelButton = ActionButtonBinding.bind(cancelButtonInclude);

      id = R.id.details;
      LinearLayout details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.header_qr_code_label;
      Label headerQrCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerQrCodeLabel == null) {
        break missingId;
      }

      id = R.id.image_qr_code_icon;
      ImageView imageQrCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageQrCodeIcon == null) {
        break missingId;
      }

      id = R.id.image_view_qr_code;
      ImageView imageViewQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imageViewQrCode == null) {
        break missingId;
      }

      id = R.id.layout_qr_code;
      CardView layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.layout_qr_code_content;
      ConstraintLayout layoutQrCodeContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCodeContent == null) {
        break missingId;
      }

      id = R.id.scan_prompt;
      Label scanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (scanPrompt == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, and this cast is the last check.
      return new QrCodeBinding((ConstraintLayout) rootView, amountHeader, buttonEditTip, cancelButton,
          details, headerQrCodeLabel, imageQrCodeIcon, imageViewQrCode, layoutQrCode,
          layoutQrCodeContent, scanPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
