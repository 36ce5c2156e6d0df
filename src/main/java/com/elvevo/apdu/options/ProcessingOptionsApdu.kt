/*
 * Wraps a byte-array request, a handler typed for ProcessingOptions or GetProcessingOptionsError,
 * and a transceiver as a KernelApduCommand, and exposes its response parser through Build.
 */
package com.elvevo.apdu.options

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.GetProcessingOptionsError
import com.elvevo.data.Transceiver
import com.s.y.ApduHandler
import com.s.util.LazyFactory

internal class ProcessingOptionsApdu(
        request: ApduRequest<ByteArray>,
        handler: ApduHandler<ProcessingOptions, GetProcessingOptionsError>,
        transceiver: Transceiver<ByteArray>
) : KernelApduCommand(request, handler, transceiver) {

    // Response parser, created on first use
    private val parser: ProcessingOptionsParser by LazyFactory.create {
        ProcessingOptionsParser()
    }

    /**
     * Returns the parser itself rather than a built command object; the return type is Any, so
     * callers must cast it.
     */
    override fun Build(): Any = parser
}
