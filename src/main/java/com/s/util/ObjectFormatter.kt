package com.s.util

/** The text of a data object, under the name that the track 2 data calls: [com.core.util.ObjectFormatter]. */
typealias ObjectFormatter = com.core.util.ObjectFormatter
