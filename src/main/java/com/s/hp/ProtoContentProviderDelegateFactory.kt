package com.s.hp

import android.content.Context

/** Creates the delegate of a [ProtoContentProvider] once the provider has its context. */
fun interface ProtoContentProviderDelegateFactory {
  fun create(context: Context?): ProtoContentProviderDelegate
}
