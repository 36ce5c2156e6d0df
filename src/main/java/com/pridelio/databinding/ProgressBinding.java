/*
 * Binds the circular progress layout, whose root is a LinearLayout, to typed fields for that root
 * and its progress indicator. Unlike the other bindings here, inflate builds the layout detached,
 * optionally adds it to the parent itself, and binds on the inflated root rather than on the
 * parent.
 */
package com.pridelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.cots.R;

public final class ProgressBinding implements ViewBinding {

    @NonNull
    public final CircularProgressIndicator indicator;

    @NonNull
    private final LinearLayout rootLayout;

    private ProgressBinding(@NonNull LinearLayout rootLayout, @NonNull CircularProgressIndicator indicator) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
    }

    @NonNull
    public static ProgressBinding bind(@NonNull View rootView) {
        CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, R.id.internal_progress_indicator);
        if (indicator != null) {
            // rootView is cast to LinearLayout, so binding a root of any other type throws
            // ClassCastException even when the indicator is found.
            return new ProgressBinding((LinearLayout) rootView, indicator);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.internal_progress_indicator)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater use parent to create layout params without
        // attaching, so the returned view is the layout's own root.
        View root = inflater.inflate(R.layout.stripe_terminal_circular_progress_indicator, parent, false);
        if (attachToParent) {
            // Adding the view by hand gives the same attached result as inflating with attachment,
            // while root still refers to the LinearLayout that bind expects.
            parent.addView(root);
        }
        return bind(root);
    }
}
