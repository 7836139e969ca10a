package com.netease.epay.brick.rcollect;

import java.util.List;

/**
 * Picks out of what a register collects the entries that matter, for the disposer's care list.
 */
public interface IAnalyzer {
    /**
     * Returns the entries of content that matter, or null or an empty list when there are none.
     */
    List<String> analyze(String content);
}
