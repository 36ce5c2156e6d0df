/*
 * Exposes the ImageView of the image-view layout through a typed binding. inflate puts the
 * layout's views inside the given parent, and bind then searches below that parent for the image
 * view, failing with an exception that names the ID if none is found.
 */
package com.pridelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.stripe.cots.R;

public final class ImageViewBinding implements ViewBinding {

    @NonNull
    public final ImageView imageView;

    @NonNull
    private final View rootView;

    private ImageViewBinding(@NonNull View rootView, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @NonNull
    public static ImageViewBinding bind(@NonNull View rootView) {
        // Only views under rootView are searched; a match of another type fails the cast, and no
        // match at all leads to the NullPointerException below.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.internal_image_view);
        if (imageView != null) {
            return new ImageViewBinding(rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.internal_image_view)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaching during inflation makes parent the holder of the new views, so the same parent
        // is handed to bind and later returned by getRoot.
        inflater.inflate(R.layout.stripe_terminal_image_view, parent);
        return bind(parent);
    }
}
