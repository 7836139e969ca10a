package com.netease.gl.glidentify.utils;

import java.util.List;

/**
 * Collects the face detect result codes and hands the latest one to the callback once per period,
 * so the hint on screen changes at most that often.
 */
public class DetectRefreshHelper extends NotifyHelper<Integer, Integer> {

    public DetectRefreshHelper(long period) {
        super(period);
    }

    @Override
    public Integer process(List<Integer> source) {
        return source.get(source.size() - 1);
    }
}
