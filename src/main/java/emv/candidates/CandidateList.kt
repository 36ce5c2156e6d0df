package emv.candidates

class CandidateList(candidates: List<Candidate> = emptyList()) {

    class CandidateComparator : Comparator<Candidate> {
        override fun compare(o1: Candidate, o2: Candidate): Int = compareValues(o1.priority, o2.priority)
    }

    /**
     * Sorted ascending by priority. The sort is stable, so equal priorities keep their input
     * order. The list is a fresh copy.
     */
    val candidates: MutableList<Candidate> = candidates.sortedWith(CandidateComparator()).toMutableList()

    /** The candidates in priority order, as the candidate list builder reads them: the same list as [candidates]. */
    @JvmField val items: List<Candidate> = this.candidates
    var iterator: Iterator<Candidate>? = null
    var current: Candidate? = null

    /**
     * Clears only the iteration state; the candidates stay.
     */
    fun reset() {
        iterator = null
        current = null
    }

    /**
     * Return true if [candidates] already contains a [Candidate] whose name starts with [adfName] provided
     */
    fun containsPrefix(adfName: String): Boolean = candidates.find { candidate ->
        candidate.adfName.startsWith(adfName)
    } != null

    /**
     * Clear and reset list
     */
    fun clear() {
        // Iteration state is dropped before the entries are removed.
        reset()
        candidates.clear()
    }

    override fun toString(): String {
        return "CandidateList(candidates=$candidates)"
    }

}
