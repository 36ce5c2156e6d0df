package com.lorlatec.stage

/** The data of the processing stage's flows, that the command request flows run on. */
interface ProcessingStage
