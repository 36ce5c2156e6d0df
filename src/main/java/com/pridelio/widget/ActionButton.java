package com.pridelio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

/** A screen's action button, shown and given its click by com.s.km.ViewUtilsKt.setOptionalClick. */
public class ActionButton extends MaterialButton {
    public ActionButton(Context context) {
        this(context, null);
    }

    public ActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
