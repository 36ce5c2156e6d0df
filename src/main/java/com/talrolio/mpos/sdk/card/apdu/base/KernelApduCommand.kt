package com.talrolio.mpos.sdk.card.apdu.base

import com.core.data.ResponseValidator
import com.s.y.ApduHandler

/**
 * A command of the kernel: an [ApduCommand] whose response is the one that [Build] supplies.
 */
abstract class KernelApduCommand(
    request: ApduRequest<*>,
    handler: ApduHandler<*, *>,
    validator: ResponseValidator<ByteArray>
) : ApduCommand(request, handler, validator) {

    /** The response that [execute] fills. */
    abstract fun Build(): Any

    override fun createResponse(): Any = Build()
}
