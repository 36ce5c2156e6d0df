/*
 * Binds a byte-array request, a handler yielding ClearableBytes or ApduError, and a byte-array
 * parser into a KernelApduCommand whose Build returns a GetDataResponseMapper.
 */
package com.gardatia.getdata

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.ApduError
import com.gardatia.core.ResponseParser
import com.s.y.ApduHandler
import com.gardatia.util.createLazy

internal class GetDataCommand(
    request: ApduRequest<ByteArray>,
    handler: ApduHandler<ClearableBytes, ApduError>,
    parser: ResponseParser<ByteArray>
) : KernelApduCommand(
    request,
    handler,
    parser
) {

    /**
     * The mapper is built inside the createLazy block and is read only through value in Build.
     */
    private val responseMapper = createLazy { GetDataResponseMapper() }

    override fun Build(): Any = responseMapper.value
}
