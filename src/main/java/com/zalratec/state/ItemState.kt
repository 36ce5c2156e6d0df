package com.zalratec.state

/**
 * A view state set, as matched by color state lists and drawables.
 */
sealed class ItemState(val stateSpec: IntArray) {

    object Default : ItemState(intArrayOf())

    object Checked : ItemState(intArrayOf(android.R.attr.state_checked))

    object Enabled :
        ItemState(intArrayOf(android.R.attr.state_enabled))

    /**
     * A negative attribute matches only when that state is absent, so this matches any view that
     * is not enabled.
     */
    object Disabled : ItemState(intArrayOf(-android.R.attr.state_enabled))

    object Unchecked : ItemState(intArrayOf(-android.R.attr.state_checked))

}
