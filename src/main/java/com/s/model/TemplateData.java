package com.s.model;

/** The parsed content of a template in a card's answer, such as the FCI proprietary template of a SELECT. */
public interface TemplateData {
}
