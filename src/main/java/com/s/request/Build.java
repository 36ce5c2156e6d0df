package com.s.request;

/** The body of a request to the kernel's service. */
public interface Build {
}
