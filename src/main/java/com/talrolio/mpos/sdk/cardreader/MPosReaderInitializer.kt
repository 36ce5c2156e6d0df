/*
 * Groups what a card reader provider exposes, with kernels and connectors each keyed by string.
 * The secondary constructor creates fresh defaults for the entry point, command sender and
 * connector registry. Two provider properties forward to stored values rather than holding their
 * own. Being a data class, equality and copy cover only the six primary-constructor properties.
 */
package com.talrolio.mpos.sdk.cardreader

import com.talrolio.mpos.sdk.card.connectors.CardConnector
import com.talrolio.mpos.sdk.card.connectors.CardConnectorRegistry
import com.shared.card.CardCommandSender
import com.shared.card.DefaultCardCommandSender
import com.shared.entrypoint.EntryPoint
import com.s.ae.TransactionHandler2
import com.shared.random.UnpredictableNumberGenerator
import com.shared.reader.CardReaderProvider

data class MPosReaderInitializer(
        override val entryPoint: EntryPoint,
        override val card: CardCommandSender,
        override val kernels: Map<String, Kernel>,
        override val connectorHub: CardConnectorRegistry,
        val connectors: Map<String, CardConnector<*>>,
        val unpredictableNumberGenerator: UnpredictableNumberGenerator
) : CardReaderProvider {

        /**
         * Every call creates new handler, sender and registry instances, so readers built this way
         * share none of them.
         */
        constructor(
                kernels: Map<String, Kernel>,
                connectors: Map<String, CardConnector<*>>,
                unpredictableNumberGenerator: UnpredictableNumberGenerator
        ) : this(
                TransactionHandler2(),
                DefaultCardCommandSender(),
                kernels,
                CardConnectorRegistry(),
                connectors,
                unpredictableNumberGenerator
        )

        /**
         * Returns the same connectors map passed in, so sessionMap and connectors always refer to
         * one object.
         */
        override val sessionMap: Map<String, CardConnector<*>>
                get() = connectors

        /**
         * config is the unpredictable-number generator itself, not a separate configuration
         * object.
         */
        override val config: UnpredictableNumberGenerator
                get() = unpredictableNumberGenerator
}
