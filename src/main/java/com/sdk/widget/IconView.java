package com.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

/** The payment screens' icon. */
public class IconView extends ImageView {
    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
