package com.s.profile;

/** A version number that a data object's value is held against. */
public interface VersionInfo {
    int getVersion();
}
