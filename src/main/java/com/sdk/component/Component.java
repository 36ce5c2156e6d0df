package com.sdk.component;

/** A part of the SDK that a {@link ComponentFactory} creates. */
public interface Component {
}
