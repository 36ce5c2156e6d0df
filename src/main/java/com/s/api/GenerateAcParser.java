package com.s.api;

/** Reads the card's answer to GENERATE AC for the reader. */
public interface GenerateAcParser {
}
