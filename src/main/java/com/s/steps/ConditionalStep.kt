package com.s.steps

/** The check step of a step chain under the name that the recovery and exchange handlers import: [com.s.branch.ConditionalStep]. */
typealias ConditionalStep<K> = com.s.branch.ConditionalStep<K>
