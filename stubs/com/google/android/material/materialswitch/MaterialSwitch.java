/*
 * Stands in for material's MaterialSwitch (com.google.android.material:material), whose resources
 * need attributes that Debian's aapt and framework-res lack: the platform switch.
 */
package com.google.android.material.materialswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

import androidx.annotation.Nullable;

public class MaterialSwitch extends Switch {
    public MaterialSwitch(Context context) {
        this(context, null);
    }

    public MaterialSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
