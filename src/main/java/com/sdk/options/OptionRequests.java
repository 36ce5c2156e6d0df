package com.sdk.options;

/**
 * Which of the three optional features the terminal asks for, as the option steps receive it as
 * their state: each step sets its processing data flag only when the terminal wants its feature
 * and the card supports it ({@link OptionSupport}).
 */
public final class OptionRequests {
    public final boolean wantsFirst;
    public final boolean wantsSecond;
    public final boolean wantsThird;

    public OptionRequests(boolean wantsFirst, boolean wantsSecond, boolean wantsThird) {
        this.wantsFirst = wantsFirst;
        this.wantsSecond = wantsSecond;
        this.wantsThird = wantsThird;
    }
}
