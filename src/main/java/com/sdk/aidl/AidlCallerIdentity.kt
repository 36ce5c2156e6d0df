package com.sdk.aidl

/** Identity of a client calling in through AIDL. */
data class AidlCallerIdentity(
  val packageName: String?,
  val pid: Int,
  val uid: Int,
)
