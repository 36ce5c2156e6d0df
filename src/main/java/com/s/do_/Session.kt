package com.s.do_

import com.s.session.Transaction

/** A session over a [com.s.session.Backend]: opens its transactions and closes them all at its end. */
interface Session {
      fun <R> open (id: Long): Transaction<R>
      fun close()
}
