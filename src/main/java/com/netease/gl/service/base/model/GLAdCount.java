/*
 * Holds a count paired with a timestamp as a mutable value object.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;

public class GLAdCount {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private long time;

    public GLAdCount(int count, long time) {
        this.count = count;
        this.time = time;
    }

    /**
     * Count keeps the int default of 0 here.
     */
    public GLAdCount(long time) {
        this.time = time;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return time;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
