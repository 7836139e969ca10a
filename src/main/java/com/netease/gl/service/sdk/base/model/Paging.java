/*
 * Serves as a score-based page cursor. Its size and cursor scores are fixed, and only the data can
 * change after construction. result() pairs loaded data with the next cursor score2, next() builds
 * the following request from it, and failed() builds a marker that isFailed() recognises. Each
 * non-trivial method first asks PatchProxy whether a patch handles the call and returns the
 * patched value when isSupported is set.
 */
package com.netease.gl.service.sdk.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class Paging<T> {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A score of 0 means both "no score2" and failure, so a genuine score of 0 cannot be told
     * apart from these states.
     */
    private static final int INVALID_SCORE = 0;

    public static final int DEFAULT_PAGE_SIZE = 20;

    private final int size;
    private final long score;
    private final long score2;
    private T data;

    public Paging(int size) {
        // The first request starts at Long.MAX_VALUE with no score2.
        this(size, Long.MAX_VALUE);
    }

    public Paging(int size, long score) {
        this(size, score, INVALID_SCORE);
    }

    private Paging(int size, long score, long score2) {
        this.size = size;
        this.score = score;
        this.score2 = score2;
    }

    public final Paging<T> failed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95160, new Class[0], Paging.class);
        // Keeps the size, zeroes both scores and clears the data, so the new object's isFailed()
        // returns true.
        return result.isSupported ? (Paging) result.result : new Paging<T>(size, INVALID_SCORE, INVALID_SCORE).setData(null);
    }

    public final T getData() {
        return data;
    }

    public final long getScore() {
        return score;
    }

    public final int getSize() {
        return size;
    }

    public boolean isFailed() {
        // All three conditions must hold; for example, new Paging(20, 0) with no data set also
        // reads as failed.
        return score == INVALID_SCORE && score2 == INVALID_SCORE && data == null;
    }

    public final Paging<T> next() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95161, new Class[0], Paging.class);
        // With score 100, result(d, 80).next() gives a cursor at score 80. If score2 is still 0,
        // the cursor repeats score 100. Data is never carried into the new cursor.
        return result.isSupported ? (Paging) result.result : new Paging<>(size, score2 == INVALID_SCORE ? score : score2);
    }

    public final Paging<T> result(T data, long score2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Long(score2)}, this, changeQuickRedirect, false, 95159, new Class[]{Object.class, long.class}, Paging.class);
        // Builds a new instance; this one is left untouched.
        return result.isSupported ? (Paging) result.result : new Paging<T>(size, score, score2).setData(data);
    }

    /**
     * Unlike the other methods, this one mutates the object in place.
     */
    public final Paging<T> setData(T data) {
        this.data = data;
        return this;
    }

    public final <T2> Paging toType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95158, new Class[0], Paging.class);
        // Copies size and both scores into a raw Paging and drops the data.
        return result.isSupported ? (Paging) result.result : new Paging<>(size, score, score2);
    }
}
