package com.lorlatec.ppseselect

import com.lorlatec.selection.PpseSelector

/** The candidate list flow's first step: the PPSE select, which stores the card's answer in the flow's PpseSelectionData. */
class SelectPpseHandler : PpseSelector()
