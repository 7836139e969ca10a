/*
 * Stores, for one circle and user, whether a view was closed and how many times it was shown
 * automatically. It is a mutable Serializable record. Its fields are only read and written through
 * plain getters and setters, with no checks on any value.
 */
package com.netease.gl.compfeed.circle.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CircleHarryPotterViewShowInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The fixed serialVersionUID lets stored instances be read again as long as the field set
     * stays compatible.
     */
    private static final long serialVersionUID = -1919547485680007885L;
    private String circleId;
    private String userId;
    private boolean closed;
    /**
     * Starts at zero with the no-argument constructor. Nothing here bounds or increments it;
     * callers own the counting.
     */
    private int autoShowCount;

    public CircleHarryPotterViewShowInfo() {
    }

    public CircleHarryPotterViewShowInfo(String circleId, String userId,
            boolean closed, int autoShowCount) {
        this.circleId = circleId;
        this.userId = userId;
        this.closed = closed;
        this.autoShowCount = autoShowCount;
    }

    public int getAutoShowCount() {
        return autoShowCount;
    }

    public String getCircleId() {
        return circleId;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setAutoShowCount(int autoShowCount) {
        this.autoShowCount = autoShowCount;
    }

    public void setCircleId(String circleId) {
        this.circleId = circleId;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
