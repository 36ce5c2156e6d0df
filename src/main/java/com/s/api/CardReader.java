package com.s.api;

/** The contactless card reader that the kernel's commands go through. */
public interface CardReader {
    /** Whether the reader can take commands now. */
    boolean isAvailable();

    /** Runs action once a card comes into the reader's field. */
    void listen(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    /** Sends a GET PROCESSING OPTIONS command with the command data given and gives the card's answer. */
    com.lorlatec.apdu.GpoResponse transmit(byte[] commandData);

    /** The same command with the reference parameter (P1) given. */
    com.lorlatec.apdu.GpoResponse transmit(int parameter, byte[] commandData);

    /** Selects the directory of the given name (SELECT by name, as for the PPSE 2PAY.SYS.DDF01): the card's parsed answer or its error. */
    com.lorlatec.directory.DirectoryResult selectByName(String name);

    /** Selects the application of the candidate's selection key (its ADF name, and extended selection): the selected application or the card's error. */
    com.talrolio.mpos.sdk.card.apdu.base.ApduResponse<com.lorlatec.selection.SelectedApplication, com.talrolio.mpos.sdk.card.apdu.error.SelectApduError> selectCandidate(String selectionKey);
}
