package com.lorlatec.engine;

import com.lorlatec.flow.HandlerChain;

/** The rules of terminal action analysis as a child flow's steps, run in the order they are added. */
public class RuleChain<Data> extends HandlerChain<Data> {
}
