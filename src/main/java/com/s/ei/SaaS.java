package com.s.ei;

/** The working state of one pass of {@code app.assets.AssetDecoder.decode}: positions, rows, columns and the pair of characters. */
public final class SaaS {
    public int Billing;
    public int Build;
    public int Connect;
    public int Terminal;
    public int You;
    public char As;
    public char Dashboard;
}
