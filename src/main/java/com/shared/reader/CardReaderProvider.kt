package com.shared.reader

import com.shared.card.CardCommandSender
import com.shared.entrypoint.EntryPoint
import com.shared.random.UnpredictableNumberGenerator
import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.CardConnectorRegistry
import com.talrolio.mpos.sdk.cardreader.Kernel

/**
 * The parts of a card reader as its initializer provides them, as Kotlin properties (the Java
 * com.talrolio.mpos.sdk.cardreader.CardReaderProvider has getters that Kotlin properties can't override):
 * the entry point, the card command sender, the kernels and card connectors by id, and the
 * unpredictable number generator.
 */
interface CardReaderProvider {
    val entryPoint: EntryPoint
    val card: CardCommandSender
    val kernels: Map<String, Kernel>
    val connectorHub: CardConnectorRegistry
    val sessionMap: Map<String, CardConnector<*>>
    val config: UnpredictableNumberGenerator
}
