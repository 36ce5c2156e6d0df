package com.s.dp

import kotlinx.coroutines.Job

class DefaultJobHolder : JobHolder {
      private var current: Job? = null
      // a missing or cancelled job is replaced by a new one
      override fun job (): Job {
            return current
                  .let { job -> if (null == job || job.isCancelled) Job().also { current = it } else job }
      }
}
