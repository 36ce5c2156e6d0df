package com.lorlatec.cryptogram;

/**
 * The kernel's decision on the cryptogram to ask the card for and on offline data reading; the
 * steps that decide set it, terminal action analysis and the ODA flow read it.
 */
public final class CryptogramDecision {
    /** An application authentication cryptogram (decline offline) is asked for. */
    public boolean isAac;
    /** A transaction certificate (approve offline) is asked for. */
    public boolean isTc;
    /** The card's offline data need not be read for authentication. */
    public boolean offlineDataReadingNotRequired;
    /** A failed dynamic data authentication was already dealt with. */
    public boolean ddaErrorHandled;
}
