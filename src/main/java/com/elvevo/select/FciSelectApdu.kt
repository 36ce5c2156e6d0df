/*
 * Kernel APDU command for a byte-array request whose handler receives an FciSelectResult or an
 * ApduError; Build hands back an FciParser created through LazyFactory.
 */
package com.elvevo.select

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.elvevo.data.Transceiver
import com.s.y.ApduHandler
import com.s.util.LazyFactory

internal class FciSelectApdu(
    request: ApduRequest<ByteArray>,
    handler: ApduHandler<FciSelectResult, ApduError>,
    transceiver: Transceiver<ByteArray>,
) : KernelApduCommand(
    request,
    handler,
    transceiver,
) {
    private val fciParser: FciParser by LazyFactory.create {
        FciParser()
    }

    /**
     * Callers must cast this Any result to FciParser.
     */
    override fun Build(): Any = fciParser
}
