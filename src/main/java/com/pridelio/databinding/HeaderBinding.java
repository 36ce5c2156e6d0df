/*
 * Wraps the header layout so callers reach its TextView through a typed field. inflate places the
 * layout's views inside the given parent, and bind then finds the header under that parent; the
 * parent, not a fresh view, is what getRoot returns afterwards.
 */
package com.pridelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class HeaderBinding implements ViewBinding {

    @NonNull
    public final TextView header;

    @NonNull
    private final View rootView;

    private HeaderBinding(@NonNull View rootView, @NonNull TextView header) {
        this.rootView = rootView;
        this.header = header;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View rootView) {
        // The search covers descendants of rootView only; if the header ID is absent, a
        // NullPointerException naming that ID's resource is thrown instead of returning a
        // half-filled binding.
        TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header_view);
        if (header != null) {
            return new HeaderBinding(rootView, header);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.header_view)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent attaches the views immediately, so binding on parent
        // finds the header among its children.
        inflater.inflate(R.layout.stripe_terminal_header, parent);
        return bind(parent);
    }
}
