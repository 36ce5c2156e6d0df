/*
 * Binds the switch layout to a typed MaterialSwitch field. inflate adds the layout's views into
 * the caller's parent and then binds on that parent, making it the root; bind fails with a
 * NullPointerException that names the switch ID whenever no such view lies below the root.
 */
package com.pridelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.stripe.cots.R;

public final class SwitchBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final MaterialSwitch switchButton;

    private SwitchBinding(@NonNull View rootView, @NonNull MaterialSwitch switchButton) {
        this.rootView = rootView;
        this.switchButton = switchButton;
    }

    @NonNull
    public static SwitchBinding bind(@NonNull View rootView) {
        // The search covers views below rootView; a matching view that is not a MaterialSwitch
        // causes a ClassCastException rather than a null result.
        MaterialSwitch switchButton = (MaterialSwitch) ViewBindings.findChildViewById(rootView, R.id.internal_switch);
        if (switchButton != null) {
            return new SwitchBinding(rootView, switchButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.internal_switch)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Because parent is non-null, the inflater attaches the switch layout to it, so the switch
        // is found when bind searches parent.
        inflater.inflate(R.layout.stripe_terminal_switch, parent);
        return bind(parent);
    }
}
