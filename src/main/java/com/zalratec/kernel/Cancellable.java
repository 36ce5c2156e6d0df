package com.zalratec.kernel;

/** A kernel step that can be cancelled (when its time is up). */
public interface Cancellable extends com.s.dp.Cancellable {
}
