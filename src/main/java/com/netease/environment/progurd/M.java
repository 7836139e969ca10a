/*
 * PatternMatcher that only reports values fixed at construction: start, end, matched group and
 * status.
 */
package com.netease.environment.progurd;

import com.netease.environment.asset.PatternMatcher;

public class M extends PatternMatcher {
    private String group;
    private int status;
    private int start;
    private int end;

    /**
     * Leaves start, end and status at 0 and group null.
     */
    public M() {

    }

    public M(int start, int end, String group, int status) {
        this.start = start;
        this.end = end;
        this.group = group;
        this.status = status;
    }

    @Override
    public int end() {
        return end;
    }

    @Override
    public boolean find() {
        // Always returns false, so this object never searches and only exposes its stored result.
        return false;
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public String group() {
        return group;
    }

    @Override
    public int start() {
        return start;
    }

}
