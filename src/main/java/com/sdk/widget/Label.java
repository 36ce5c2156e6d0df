package com.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

/** The payment screens' text label. */
public class Label extends TextView {
    public Label(Context context) {
        this(context, null);
    }

    public Label(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
