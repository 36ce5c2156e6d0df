package com.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/** The button of one row of an option list. */
public class ItemButton extends MaterialButton {
    public ItemButton(Context context) {
        this(context, null);
    }

    public ItemButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
