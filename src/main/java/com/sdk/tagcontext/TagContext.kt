package com.sdk.tagcontext

import com.s.eb.TlvList

/**
 * The data object list that the card asked for: one entry per requested tag with the length the
 * card wants, whose values the tag checks fill from the transaction's data.
 */
class TagContext(@JvmField val entries: TlvList)
