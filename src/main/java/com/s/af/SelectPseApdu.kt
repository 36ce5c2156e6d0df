/*
 * Binds a String request, a handler yielding SelectPPSEResponseContent or SelectApduError, and a
 * byte-array parser into a KernelApduCommand whose Build returns a SelectPPSEResponseMapper.
 */
package com.s.af

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.gardatia.core.ResponseParser
import com.s.y.ApduHandler
import com.gardatia.util.createLazy

internal class SelectPseApdu(
    request: ApduRequest<String>,
    handler: ApduHandler<SelectPPSEResponseContent, SelectApduError>,
    parser: ResponseParser<ByteArray>
) : KernelApduCommand(
    request,
    handler,
    parser
) {

    /**
     * The mapper is built inside the createLazy block and is read only through value in Build.
     */
    private val responseMapper = createLazy { SelectPPSEResponseMapper() }

    override fun Build(): Any = responseMapper.value
}
