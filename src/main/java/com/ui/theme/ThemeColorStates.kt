package com.ui.theme

import com.zalratec.state.ItemState

/** The view state set that a colour of the state list applies to. */
fun ItemState.stateSet(): IntArray = stateSpec
