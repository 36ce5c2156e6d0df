/*
 * Gives typed access to a layout holding a single body TextView. bind looks that view up under a
 * given root and keeps both references; inflate adds the layout's views into a parent and then
 * binds on that parent, so the parent becomes the root.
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

public final class BodyBinding implements ViewBinding {

    @NonNull
    public final TextView body;

    @NonNull
    private final View rootView;

    private BodyBinding(@NonNull View rootView, @NonNull TextView body) {
        this.rootView = rootView;
        this.body = body;
    }

    @NonNull
    public static BodyBinding bind(@NonNull View rootView) {
        // The lookup searches the views below rootView, not rootView itself; when nothing carries
        // this ID, bind throws at once with the resource name of the ID, so the field is never
        // left null.
        TextView body = (TextView) ViewBindings.findChildViewById(rootView, R.id.body);
        if (body != null) {
            return new BodyBinding(rootView, body);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.body)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static BodyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to parent and returns parent, which is
        // why bind is called on parent rather than on a separate inflated view.
        inflater.inflate(R.layout.stripe_terminal_body, parent);
        return bind(parent);
    }
}
