package com.s.card;

/**
 * The reader's SaaS mode, which picks the default terminal action codes (DF8120 to DF8122) that
 * com.s.provider.DefaultTagProvider adds. Its constants are hidden: the provider reads their order
 * through a hidden name, and no line of the tree names them.
 */
public enum SaaSMode {
}
