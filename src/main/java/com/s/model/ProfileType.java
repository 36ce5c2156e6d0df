package com.s.model;

/** The kinds of transaction profile; CUSTOM takes its settings from the custom profile data. */
public enum ProfileType {
    CUSTOM
}
