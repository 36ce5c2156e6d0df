package com.pridelio.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pridelio.widget.IconActionButton;
import com.stripe.cots.R;

/** Binding for a screen's header (stripe_terminal_screen_header): its action button. */
public final class ScreenHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final IconActionButton actionButton;

    private ScreenHeaderBinding(@NonNull LinearLayout rootView, @NonNull IconActionButton actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @NonNull
    public static ScreenHeaderBinding bind(@NonNull View rootView) {
        IconActionButton actionButton = ViewBindings.findChildViewById(rootView, R.id.action_button);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.action_button)));
        }
        return new ScreenHeaderBinding((LinearLayout) rootView, actionButton);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
