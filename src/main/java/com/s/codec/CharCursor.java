package com.s.codec;

/** The working state of one pass of a literal decoder: the position it reads at, its seed and its output index. */
public final class CharCursor {
    public int position;
    public int seed;
    public int index;
}
