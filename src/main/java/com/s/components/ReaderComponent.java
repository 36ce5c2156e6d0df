package com.s.components;

import com.s.handlers.Terminal;
import com.s.model.TransactionModel;
import com.s.port.OutputPort;

/** A part of the reader that runs a transaction for the terminal it is given. */
public interface ReaderComponent {
    void handleTransaction(TransactionModel model, Terminal terminal, OutputPort port);
}
