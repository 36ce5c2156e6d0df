/*
 * Supplies getters for a card reader's configuration, reader service, command sender, session and
 * property maps, and its card connector registry.
 */
package com.talrolio.mpos.sdk.cardreader;

import com.core.command.CardCommandSender;
import com.core.config.ReaderConfig;
import com.core.reader.ReaderService;
import com.talrolio.mpos.sdk.card.connectors.CardConnectorRegistry;

import java.util.Map;

public interface CardReaderProvider {
    ReaderConfig getConfig();

    ReaderService getReaderService();

    CardCommandSender getCommandSender();

    Map getSessionMap();

    Map getProperties();

    CardConnectorRegistry getConnectorRegistry();
}
