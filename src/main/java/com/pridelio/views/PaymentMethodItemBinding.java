package com.pridelio.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sdk.widget.ActionButton;
import com.sdk.widget.Label;

/**
 * One payment method row (com.s.kj.PaymentMethodItemBinding) under the names its view holder
 * uses: the method's icon, name and source, and the select button as the click area.
 */
public final class PaymentMethodItemBinding implements ViewBinding {
    @NonNull
    private final com.s.kj.PaymentMethodItemBinding item;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final Label name;

    @NonNull
    public final Label source;

    @NonNull
    public final ActionButton clickArea;

    public PaymentMethodItemBinding(@NonNull com.s.kj.PaymentMethodItemBinding item) {
        this.item = item;
        this.imageContainer = item.imageContainer;
        this.icon = item.image;
        this.name = item.headerName;
        this.source = item.description;
        this.clickArea = item.selectButton;
    }

    @NonNull
    public static PaymentMethodItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new PaymentMethodItemBinding(com.s.kj.PaymentMethodItemBinding.inflate(inflater, parent, attachToParent));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return item.getRootLayout();
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }
}
