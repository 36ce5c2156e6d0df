package com.sdk.databinding

/** The animated button's layout: the primary button. */
typealias AnimatedButtonBinding = com.pridelio.databinding.PrimaryButtonBinding

typealias HeaderBinding = com.pridelio.databinding.HeaderBinding

typealias ImageButtonBinding = com.pridelio.databinding.ImageButtonBinding
