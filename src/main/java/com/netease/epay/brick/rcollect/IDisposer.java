package com.netease.epay.brick.rcollect;

import java.util.List;

/**
 * Handles what a register collects: each event's content, and the list of entries it cares about.
 */
public interface IDisposer {
    void dispose(String content, Object extraInfo);

    void foundCareList(List<String> list);
}
