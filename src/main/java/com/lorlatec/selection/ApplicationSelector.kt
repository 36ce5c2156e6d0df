/*
 * Tries candidates in list order until the reader selects one, then stores its response in the
 * session and proceeds. If none succeeds, the flow finishes with CANDIDATES_EXHAUSTED.
 */
package com.lorlatec.selection

import com.s.ec.FlowHandler
import com.lorlatec.flow.Outcome
import com.s.ec.TransactionContext
import com.lorlatec.slice.Slice
import com.sdk.session.SelectionSession

class ApplicationSelector : FlowHandler<SelectionSession> {

    override fun execute(s: TransactionContext<SelectionSession>) {
        s.execute({
            while (true) {
                val list = s.state().candidateList

                // The iterator is created once and kept on the list, so a later run resumes after
                // the last candidate it tried instead of starting over.
                if (list.iterator == null) {
                    list.iterator = list.candidates.listIterator()
                }

                val iterator = list.iterator

                list.current = if (iterator != null && iterator.hasNext()) iterator.next() else null

                val candidate = (list.current) ?: break

                val result = s.reader().selectCandidate(candidate.getSelectionKey())
                // A failed selection moves on to the next candidate.
                if (!result.isSuccessful()) {
                    continue
                }

                s.state().selectResponse = result.payload()
                result.payload()

                s.proceed()
                return@execute
            }

            s.finish(Outcome.CANDIDATES_EXHAUSTED)
        })
    }

    fun attach(slice: Slice, s: TransactionContext<SelectionSession>) =
        FlowHandler.FlowDispatch.handle(this, slice, s)
}
