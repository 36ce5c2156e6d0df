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
import androidx.viewbinding.ViewBindings;

import com.sdk.widget.Label;
import com.stripe.cots.R;

/**
 * Binding for the accessory screen (stripe_terminal_accessory). The root must be a LinearLayout
 * with the included header and the accessory's and terminal's views.
 */
public final class AccessoryScreenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ScreenHeaderBinding header;

    @NonNull
    public final ImageView accessoryImage;

    @NonNull
    public final Label accessoryName;

    @NonNull
    public final Label instruction;

    @NonNull
    public final FrameLayout iconBackground;

    @NonNull
    public final ImageView terminalIcon;

    @NonNull
    public final Label terminalName;

    private AccessoryScreenBinding(@NonNull LinearLayout rootView, @NonNull ScreenHeaderBinding header,
            @NonNull ImageView accessoryImage, @NonNull Label accessoryName, @NonNull Label instruction,
            @NonNull FrameLayout iconBackground, @NonNull ImageView terminalIcon, @NonNull Label terminalName) {
        this.rootView = rootView;
        this.header = header;
        this.accessoryImage = accessoryImage;
        this.accessoryName = accessoryName;
        this.instruction = instruction;
        this.iconBackground = iconBackground;
        this.terminalIcon = terminalIcon;
        this.terminalName = terminalName;
    }

    @NonNull
    public static AccessoryScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.stripe_terminal_accessory, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the children up in order; the first missing one is named in the exception. */
    @NonNull
    public static AccessoryScreenBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.header, R.id.accessory_image, R.id.accessory_name, R.id.instruction,
                R.id.icon_background, R.id.terminal_icon, R.id.terminal_name};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        return new AccessoryScreenBinding((LinearLayout) rootView, ScreenHeaderBinding.bind(views[0]),
                (ImageView) views[1], (Label) views[2], (Label) views[3], (FrameLayout) views[4],
                (ImageView) views[5], (Label) views[6]);
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
