package com.pridelio.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.sdk.widget.Label;

/** A section header row (com.s.kj.SectionHeaderBinding), its label as the header title. */
public final class SectionHeaderBinding implements ViewBinding {
    @NonNull
    private final com.s.kj.SectionHeaderBinding header;

    @NonNull
    public final Label headerTitle;

    public SectionHeaderBinding(@NonNull com.s.kj.SectionHeaderBinding header) {
        this.header = header;
        this.headerTitle = header.header;
    }

    @NonNull
    public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        return new SectionHeaderBinding(com.s.kj.SectionHeaderBinding.inflate(inflater, parent, attachToParent));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return header.getRootLayout();
    }

    @NonNull
    @Override
    public View getRoot() {
        return getRootLayout();
    }
}
