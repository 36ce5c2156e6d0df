package com.elvevo.data

/** The parsed content of a template in a card response. */
interface TemplateData
