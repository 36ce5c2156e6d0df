/*
 * Pairs a string resource ID with format arguments and turns them into text through a Context.
 * toText formats with the arguments stored at construction, while format uses arguments supplied
 * by the caller.
 */
package com.s.km;

import android.content.Context;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public abstract class TextResource {
    private final int resId;

    @NotNull
    private final Object[] args;

    public TextResource(int resId, @NotNull Object... args) {
        this.resId = resId;
        this.args = args;
    }

    @NotNull
    public final String format(@NotNull Context context, @NotNull Object... args) {
        // A resource ID of 0 yields an empty string without any resource lookup.
        if (this.resId == 0) {
            return "";
        }
        return context.getString(this.resId, Arrays.copyOf(args, args.length));
    }

    @NotNull
    public String toText(@NotNull Context context) {
        return format(context, Arrays.copyOf(this.args, this.args.length));
    }

    @NotNull
    public final Object[] getArgs() {
        // Returns the stored array itself, so changes made through it show up in later toText
        // calls.
        return this.args;
    }
}
