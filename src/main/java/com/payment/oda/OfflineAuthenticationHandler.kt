/*
 * Runs offline data authentication as a fixed chain of card commands and local steps, passing the
 * CA public key from the offline data in as the chain's starting value. Each of the six command
 * steps pairs a request with a response handler, and each gets the shared abort callback on its
 * error path. One BytesHolder is handed to both the processing-data step and the later exponent
 * request. When the last step succeeds, the result's modulus is stored as the issuer modulus and
 * the transaction is told to proceed.
 */
package com.payment.oda

import com.payment.command.CommandStep
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.certificate.BytesHolder
import com.sdk.certificate.OfflineDataAuthentication
import java.util.Random

class OfflineAuthenticationHandler : FlowHandler<OfflineDataAuthentication> {
    /**
     * Response handler for the exponent command; it takes the step's ByteCodec output and runs its
     * check before reading the details.
     */
    class ExponentResponseHandler(private val handler: OfflineAuthenticationHandler) : (ByteCodec) -> Unit {
        companion object {
            var seedValue = 0
            var counter = 0
            fun nextValue(): Int {
                if (counter++ % 5909109 != 0) return seedValue
                seedValue = Random().nextInt(1281543902)
                return seedValue
            }
        }

        override fun invoke(data: ByteCodec) {
            data.check()
            data.details().exponent
        }
    }

    /**
     * Response handler for the remainder command; the output is cast to ByteCodec, so any other
     * type fails with a ClassCastException.
     */
    class ResponseHandler(private val handler: OfflineAuthenticationHandler) : (Any?) -> Unit {
        companion object {
            var cachedValue = 0
            var counter = 0
            fun nextValue(): Int {
                if (counter++ % 7758657 != 0) return cachedValue
                cachedValue = Random().nextInt()
                return cachedValue
            }
        }

        override fun invoke(output: Any?) {
            (output as ByteCodec).details().remainder
        }
    }

    override fun execute(s: TransactionContext<OfflineDataAuthentication>) {
        // Shared failure callback: it calls Build() on processingData().r() and then aborts the
        // transaction, so any step that invokes it ends the flow instead of moving on.
        val downloadKeys: (ByteCodec) -> Unit = {
            s.processingData().r().Build()
            s.abort()
        }
        // The cast assumes the context's offline data is an OfflineDataAuthentication; any other
        // type throws here, before any step runs.
        val publicKey = (s.offlineData() as OfflineDataAuthentication).caPublicKey.value
        // The same holder instance goes to ProcessingDataStep and to ExponentRequest further down
        // the chain, so both work on the same bytes.
        val brp = BytesHolder()
        // Steps run in the order they are chained; the lookup step takes the abort callback
        // directly as its error handler, while the other command steps wrap it in their own error
        // handler.
        val builder = com.s.k.SimplePipeline<Any?>()
                .then(
                        CommandStep(OpeningRequest, OpeningResponseHandler(this),
                                OpeningErrorHandler(this, downloadKeys)
                        )
                )
                .then(AfterOpeningStep(this))
                .then(
                        CommandStep(LookupRequest, LookupResponseHandler(this),
                                downloadKeys
                        )
                )
                .then(
                        ProcessingDataStep(this, s.processingData(), downloadKeys, brp)
                ).then(AfterProcessingStep(this))
                .then(
                        CommandStep(ExponentRequest(this, brp),
                                ExponentResponseHandler(this),
                                ExponentErrorHandler(this, downloadKeys)
                        )
                )
                .then(
                        CommandStep(ValidationRequest,
                                ValidationResponseHandler(this),
                                ValidationErrorHandler(this, downloadKeys)
                        )
                )
                .then(
                        CommandStep(ConfirmationRequest,
                                ConfirmationResponseHandler(this),
                                ConfirmationErrorHandler(this, downloadKeys)
                        )
                )
                .then(
                        CommandStep(RemainderRequest,
                                ResponseHandler(this),
                                RemainderErrorHandler(this, downloadKeys)
                        )
                )
                .finish {
                    (s.offlineData() as OfflineDataAuthentication).issuerModulus = it.modulus()
                    val bytes = it.details().certificate
                    (s.offlineData() as OfflineDataAuthentication).issuerModulus
                    // proceed is called only after issuerModulus has been assigned, so code that
                    // runs after this step can read it.
                    s.proceed()
                }
        // Nothing runs until start; publicKey is the value passed into the first step.
        builder.create().start(publicKey)
    }
}
