package com.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.pridelio.widget.IconActionButton;

/** The action button of the payment screens' layouts (cancel, back, select). */
public class ActionButton extends IconActionButton {
    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
