package com.lorlatec.processing

import com.talrolio.mpos.sdk.transaction.processing.b_2
import com.lorlatec.flow.FlowBuilder
import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.lorlatec.preprocessing.AmountCheck
import com.lorlatec.preprocessing.CvmLimitCheck
import com.lorlatec.slice.Slice

class PreprocessingRunner private constructor(

    private val valueGetter: ValueGetter<b_2>

) : FlowHandler<PreprocessingState> {

    /**
     * Public construction always uses the default getter for the b_2 value.
     */
    constructor() : this(PreprocessingResultGetter())

    override fun execute(s: TransactionContext<PreprocessingState>) {
        // Checks run in the order added, on one b_2 value supplied by valueGetter.
        val slice = FlowBuilder<b_2>().add(com.lorlatec.preprocessing.IndicatorReset())
            .add(com.s.`as`.QualifierCopier())
            .add(com.lorlatec.preprocessing.StatusCheck())
            .add(AmountCheck())
            .add(com.lorlatec.preprocessing.TransactionLimitCheck())
            .add(com.lorlatec.preprocessing.FloorLimitCheck())
            .add(CvmLimitCheck())
            .add(com.s.`as`.QualifierAdjuster())
            .add(com.lorlatec.preprocessing.IndicatorCheck())
            .add {
                // The last step stores the finished result in shared state, so it is set only
                // after every check has run.
                s.state().processingResult = it.data() as b_2
                it.proceed()
            }.asSink()
        // Runs as a child flow; this handler does not proceed itself.
        s.buildChild(valueGetter, slice)
    }

    fun attach(slice: Slice, s: TransactionContext<PreprocessingState>) =
        FlowHandler.FlowDispatch.handle(this, slice, s)
}
