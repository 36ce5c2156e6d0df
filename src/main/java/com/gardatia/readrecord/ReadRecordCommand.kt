/*
 * Binds a byte-array request, a handler yielding TlvSource or ReadRecordError, and a byte-array
 * parser into a KernelApduCommand whose Build returns a ReadRecordResponseMapper.
 */
package com.gardatia.readrecord

import com.talrolio.mpos.sdk.card.apdu.base.ApduRequest
import com.talrolio.mpos.sdk.card.apdu.base.KernelApduCommand
import com.talrolio.mpos.sdk.card.apdu.error.ReadRecordError
import com.gardatia.core.ResponseParser
import com.s.y.ApduHandler
import com.gardatia.util.createLazy

internal class ReadRecordCommand(
    request: ApduRequest<ByteArray>,
    handler: ApduHandler<TlvSource, ReadRecordError>,
    parser: ResponseParser<ByteArray>
) : KernelApduCommand(
    request,
    handler,
    parser
) {

    /**
     * The mapper is built inside the createLazy block and is read only through value in Build.
     */
    private val responseMapper = createLazy { ReadRecordResponseMapper() }

    override fun Build(): Any = responseMapper.value
}
