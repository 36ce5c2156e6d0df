package com.sdk.binding

/** The body view's layout. */
typealias BodyViewBinding = com.pridelio.databinding.BodyBinding
