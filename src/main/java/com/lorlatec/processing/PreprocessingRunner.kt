/*
 * Runs the preprocessing checks as a child flow. Each execute builds a fresh chain that runs from
 * indicator reset through qualifier copying, then the status, amount, transaction, floor and CVM
 * limit checks, then qualifier adjustment and the indicator check. The chain ends in a sink that
 * stores the processed data. buildChild receives the value getter and this chain.
 */
package com.lorlatec.processing

import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData
import com.lorlatec.flow.FlowBuilder
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.lorlatec.preprocessing.AmountCheck
import com.lorlatec.preprocessing.CvmLimitCheck
import com.lorlatec.slice.Slice

class PreprocessingRunner private constructor(

    private val valueGetter: ValueGetter<PreprocessingData>

) : FlowHandler<PreprocessingState> {

    /**
     * Public construction always uses the default getter for the PreprocessingData value.
     */
    constructor() : this(PreprocessingResultGetter())

    override fun execute(s: TransactionContext<PreprocessingState>) {
        // Checks run in the order added, on one PreprocessingData value supplied by valueGetter.
        val slice = FlowBuilder<PreprocessingData>().add(com.lorlatec.preprocessing.IndicatorReset())
            .add(com.s.`as`.QualifierCopier())
            .add(com.lorlatec.preprocessing.StatusCheck())
            .add(AmountCheck())
            .add(com.lorlatec.preprocessing.TransactionLimitCheck())
            .add(com.lorlatec.preprocessing.FloorLimitCheck())
            .add(CvmLimitCheck())
            .add(com.s.`as`.QualifierAdjuster())
            .add(com.lorlatec.preprocessing.IndicatorCheck())
            .add {
                // Copies the value out of the child context into the parent's state; without this
                // step the checks' result would never reach processingResult.
                s.state().processingResult = it.data() as PreprocessingData
                it.proceed()
            }.asSink()
        s.buildChild(valueGetter, slice)
    }

    fun attach(slice: Slice, s: TransactionContext<PreprocessingState>) =
        FlowHandler.FlowDispatch.handle(this, slice, s)
}
