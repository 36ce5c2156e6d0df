/*
 * Provides typed access to the MaterialButton in the secondary-button layout. inflate adds the
 * layout's views into a given parent and binds on that parent, so later lookups and getRoot both
 * refer to the parent; bind on its own throws when the button ID is missing.
 */
package com.pridelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.stripe.cots.R;

public final class SecondaryButtonBinding implements ViewBinding {

    @NonNull
    public final MaterialButton button;

    @NonNull
    private final View rootView;

    private SecondaryButtonBinding(@NonNull View rootView, @NonNull MaterialButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @NonNull
    public static SecondaryButtonBinding bind(@NonNull View rootView) {
        // The lookup runs below rootView with the button ID also searched for by the other button
        // bindings; a found view that is not a MaterialButton fails the cast.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(rootView, R.id.button);
        if (button != null) {
            return new SecondaryButtonBinding(rootView, button);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.button)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SecondaryButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This inflate attaches to parent before binding, which is why bind receives parent and
        // not the inflater's return value.
        inflater.inflate(R.layout.stripe_terminal_secondary_button, parent);
        return bind(parent);
    }
}
