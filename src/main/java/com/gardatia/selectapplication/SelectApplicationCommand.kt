/*
 * Binds a String request, a handler yielding SelectApplicationResponseContent or SelectApduError,
 * and a byte-array parser into a KernelApduCommand whose Build returns a
 * SelectApplicationResponseMapper.
 */
package com.gardatia.selectapplication

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.SelectApduError
import com.gardatia.core.ResponseParser
import com.s.y.ApduHandler
import com.gardatia.util.createLazy

internal class SelectApplicationCommand(
    request: ApduRequest<String>,
    handler: ApduHandler<SelectApplicationResponseContent, SelectApduError>,
    parser: ResponseParser<ByteArray>
) : KernelApduCommand(
    request,
    handler,
    parser
) {

    /**
     * The mapper is built inside the createLazy block and is read only through value in Build.
     */
    private val responseMapper = createLazy { SelectApplicationResponseMapper() }

    override fun Build(): Any = responseMapper.value
}
