package com.sdk.options;

/**
 * What the card supports of the optional features that the option steps judge: whether it takes
 * part at all ({@link #enabled}) and each of the three features the terminal may ask for
 * ({@link OptionRequests}). The processing data holds it as {@code y()}; a step that finds the card
 * not fit for the features clears it there.
 */
public final class OptionSupport {
    public final boolean enabled;
    public final boolean hasFirst;
    public final boolean hasSecond;
    public final boolean hasThird;

    public OptionSupport(boolean enabled, boolean hasFirst, boolean hasSecond, boolean hasThird) {
        this.enabled = enabled;
        this.hasFirst = hasFirst;
        this.hasSecond = hasSecond;
        this.hasThird = hasThird;
    }
}
