package com.pridelio.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

/** An action button that shows an icon, as the header button of the payment screens. */
public class IconActionButton extends ActionButton {
    public IconActionButton(Context context) {
        this(context, null);
    }

    public IconActionButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(@DrawableRes int icon) {
        setIconResource(icon);
    }
}
