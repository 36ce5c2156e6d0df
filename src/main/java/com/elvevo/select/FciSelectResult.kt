package com.elvevo.select

import com.elvevo.data.TemplateData
import com.elvevo.fci.FciResponse

/** The file control information that a SELECT command returned. */
data class FciSelectResult(val fci: FciResponse<out TemplateData>)
