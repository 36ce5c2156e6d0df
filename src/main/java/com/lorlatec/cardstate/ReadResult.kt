package com.lorlatec.cardstate

/** The data of the flows that run once the card's records are read, such as the data storage request. */
interface ReadResult
